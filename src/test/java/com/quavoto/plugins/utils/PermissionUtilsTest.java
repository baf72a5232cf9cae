package com.quavoto.plugins.utils;

import android.Manifest;

import com.quavoto.plugins.AppTestBase;
import com.quavoto.plugins.TomatoEnter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionUtilsTest extends AppTestBase {

    @Test
    public void missingManifestPermissionsAreRequestedUntilGranted() {
        TomatoEnter game = startGame();
        List<String> missing = PermissionUtils.getNoGrantedPermission(game, false);
        assertTrue(missing.containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        assertFalse(PermissionUtils.hasStoragePermission(game));
        assertFalse(PermissionUtils.hasReadPhoneStatusPerimssion(game));
        boolean[] answered = {false};
        PermissionUtils.requestMultiPermissions(suc -> answered[0] = suc);
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(PermissionUtils.CODE_MULTI_PERMISSION, request.requestCode);
        assertArrayEquals(missing.toArray(new String[0]), request.requestedPermissions);
        assertFalse(answered[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(missing.toArray(new String[0]));
        assertTrue(PermissionUtils.getNoGrantedPermission(game, false).isEmpty());
        assertTrue(PermissionUtils.hasStoragePermission(game));
        assertTrue(PermissionUtils.hasReadPhoneStatusPerimssion(game));
        TomatoEnter next = startGame();
        PermissionUtils.requestMultiPermissions(suc -> answered[0] = suc);
        assertTrue(answered[0]);
        assertNull(shadowOf(next).getLastRequestedPermission());
    }
}
