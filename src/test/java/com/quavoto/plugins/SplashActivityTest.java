package com.quavoto.plugins;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.SType;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.AppState;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TomatoEnter.class.getName(), next.getComponent().getClassName());
    }

    private static void withoutSplashAd() {
        AppState.setConfig("OpenScreen", "");
        PluginControlDataCenter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appStartCreatesTheConfiguredChannelsAndReachesTheirCycles() {
        assertEquals("1001", AppConfig.channelId);
        assertTrue(logs("Umeng").contains("preInit your_umeng_key C1001\n"));
        // TAPTAP's login, Umeng's pause/resume and the ad units of PluginAPI wait for the game activity
        assertEquals(3, CycleManager.getActivityCycles().size());
    }

    @Test
    public void launcherWithoutSplashAdOpensGameAfterOneSecond() {
        withoutSplashAd();
        SplashActivity splash = launch();
        assertTrue(logs("Umeng").contains("init your_umeng_key C1001 1\n"));
        assertTrue(logs("TopOn").contains("init a000000000000 your_topon_app_key\n"));
        idleFor(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertGameStarted(splash);
    }

    @Test
    public void privacyDialogMustBeAgreedOnceAndIsRemembered() {
        withoutSplashAd();
        AppState.setConfig("showPolicy", "1");
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("您需要阅读并同意后才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertFalse(logs("TopOn").contains("init"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        idleFor(1000);
        assertFalse(dialog.isShowing());
        assertTrue(logs("Umeng").contains("init your_umeng_key"));
        assertGameStarted(splash);

        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void permissionsAreAskedOnceThenTopOnStarts() {
        AppState.setConfig("permission", "1");
        SplashActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        assertFalse(logs("TopOn").contains("init"));

        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(100, request.requestedPermissions, results);
        assertTrue(logs("TopOn").contains("init a000000000000"));

        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void splashAdShowsInItsContainerAndOpensGameWhenDismissed() {
        SplashActivity splash = launch();
        idle();
        ViewGroup container = splash.findViewById(Tools.getId(splash, "splash_ad_container"));
        assertEquals(1, container.getChildCount());
        idleFor(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertGameStarted(splash);
    }

    @Test
    public void splashAdFailureOrTimeoutOpensGameAtOnce() {
        SplashActivity failed = launch();
        failed.onNoAdError(new AdError("4001", "no fill"));
        assertGameStarted(failed);

        SplashActivity late = launch();
        late.onAdLoadTimeout();
        assertGameStarted(late);
    }

    @Test
    public void nextPushItemHonoursBoundAndType() {
        AppState.setConfig("RewardVideo", "u1,u2");
        PluginControlDataCenter.init(RuntimeEnvironment.getApplication());
        ControlItem first = PluginControlDataCenter.findNextPushItem(Integer.MAX_VALUE, SType.RewardVideo);
        assertEquals("u1", first.mUnitParam);
        ControlItem second = PluginControlDataCenter.findNextPushItem(first.mWeight, SType.RewardVideo);
        assertEquals("u2", second.mUnitParam);
        assertNull(PluginControlDataCenter.findNextPushItem(second.mWeight, SType.RewardVideo));
        assertEquals("b000000000001", PluginControlDataCenter.findNextPushItem(Integer.MAX_VALUE, SType.OpenScreen).mUnitParam);
    }
}
