package com.quavoto;

import com.quavoto.plugins.AppTestBase;
import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.TomatoEnter;
import com.quavoto.plugins.platform.Cocos3SDK;
import com.quavoto.plugins.utils.AppState;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChannelsTest extends AppTestBase {

    @Test
    public void tapTapSimpleModeLogsInAndChecksRealNameWithoutAchievements() {
        AppState.setConfig("taptap_clientToken", null);
        startGame();
        String tap = logs("TapTap");
        assertTrue(tap.contains("login init your_taptap_client_id\n"));
        assertTrue(tap.contains("antiAddiction startup " + TapLoginHelper.getCurrentProfile().getOpenid() + " true\n"));
        assertFalse(tap.contains("bootstrap"));

        PluginAPI.setAchievement("a1", 0);
        PluginAPI.showAchievement();
        assertFalse(logs("TapTap").contains("achievement"));
    }

    @Test
    public void tapTapFullModeLogsInAndSetsAchievements() {
        startGame();
        String tap = logs("TapTap");
        assertTrue(tap.contains("bootstrap init your_taptap_client_id your_taptap_client_token https://example.com\n"));
        assertTrue(tap.contains("antiAddiction startup " + TDSUser.currentUser().getObjectId() + " true\n"));

        PluginAPI.setAchievement("a1", 0);
        PluginAPI.setAchievement("a2", 3);
        PluginAPI.setAchievement("a3", -5);
        PluginAPI.showAchievement();
        assertTrue(logs("TapTap").endsWith("achievement a1 reach\nachievement a2 grow 3\nachievement a3 make 5\nachievement page\n"));
    }

    @Test
    public void tapTapUpdatesTheGameOnlyWithAnAppId() {
        AppState.setConfig("taptap_appid", null);
        startGame();
        PluginAPI.updateGame();
        idle();
        assertFalse(logs("TapTap").contains("update"));

        AppState.setConfig("taptap_appid", "12345");
        startGame();
        PluginAPI.updateGame();
        assertFalse(logs("TapTap").contains("update"));
        idle();
        assertTrue(logs("TapTap").contains("update 12345 in TomatoEnter\n"));
    }

    @Test
    public void umengInitsOnConsentAndCountsLevelsEventsAndExit() {
        ActivityController<TomatoEnter> game = Robolectric.buildActivity(TomatoEnter.class).setup();
        PluginAPI.doPrivacyCallback();
        game.pause();
        PluginAPI.sendEvent("sp_startLevel", "{\"level\":\"3\"}");
        PluginAPI.sendEvent("sp_finishLevel", "{\"level\":\"3\"}");
        PluginAPI.sendEvent("sp_failLevel", "{\"level\":\"3\"}");
        PluginAPI.sendEvent("share", "");
        PluginAPI.sendEvent("share", "{\"from\":\"menu\"}");
        PluginAPI.exit();
        assertTrue(logs("Umeng").endsWith("onResume\ninit your_umeng_key C1001 1\ngame init\nonPause\n"
                + "startLevel 3\nfinishLevel 3\nfailLevel 3\nonEvent share\nonEventObject share {from=menu}\nonKillProcess\n"));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void answersReachTheEngineAsOneQuotedCall() {
        startGame();
        PluginAPI.login();
        assertEquals(answer("login", ""), logs("Cocos"));
        new Cocos3SDK().sendResult("bind", "say \"hi\"");
        assertTrue(logs("Cocos").endsWith("evalString PluginAPI.onResult(\"bind\",\"say \\\"hi\\\"\")\n"));
    }
}
