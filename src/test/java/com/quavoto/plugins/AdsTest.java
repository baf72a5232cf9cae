package com.quavoto.plugins;

import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTestBase {

    @Test
    public void rewardVideoAnswersTrueAfterRewardedCloseAndFalseWhenNotReady() {
        startGame();
        PluginAPI.showRewardVideo("");
        PluginAPI.showRewardVideo("level_end");
        idle();
        String js = logs("Cocos");
        assertTrue(js.contains(answer("showRewardVideo", "false")));
        assertTrue(js.contains(answer("showRewardVideo", "true")));
        assertTrue(js.indexOf(answer("showRewardVideo", "false")) < js.indexOf(answer("showRewardVideo", "true")));
    }

    @Test
    public void rewardVideoClosedBeforeItsRewardAnswersFalse() throws Exception {
        startGame();
        PluginAPI.showRewardVideo("");
        idle();
        Field ads = ToponUtil.class.getDeclaredField("adsMap");
        ads.setAccessible(true);
        Object ad = ((Map<?, ?>) ads.get(null)).get("b000000000002");
        Field field = ad.getClass().getDeclaredField("mListener");
        field.setAccessible(true);
        ATRewardVideoListener listener = (ATRewardVideoListener) field.get(ad);
        // the player closes the next video before its reward
        ATAdInfo info = new ATAdInfo("b000000000002");
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdClosed(info);
        assertEquals(answer("showRewardVideo", "true") + answer("showRewardVideo", "false"), logs("Cocos"));
    }

    @Test
    public void interstitialAnswersTrueOnCloseAndFalseWhenNotReady() {
        startGame();
        PluginAPI.showInterstitial("");
        PluginAPI.showInterstitial("");
        idle();
        String js = logs("Cocos");
        assertTrue(js.indexOf(answer("showInterstitial", "false")) >= 0);
        assertTrue(js.indexOf(answer("showInterstitial", "false")) < js.indexOf(answer("showInterstitial", "true")));
    }

    @Test
    public void bannerIsHiddenOnceLoadedUntilTheGameShowsIt() {
        TomatoEnter game = startGame();
        ATBannerView banner = find(game.getWindow().getDecorView(), ATBannerView.class);
        View container = (View) banner.getParent();
        assertEquals(View.GONE, container.getVisibility());
        PluginAPI.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        PluginAPI.hideBanner();
        idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeAdIsPlacedAtTheGamesRectangleAndItsCloseButtonRequestsTheNext() {
        TomatoEnter game = startGame();
        PluginAPI.showNative(10, 20, 150, 84);
        idle();
        ATNativeAdView ad = find(game.getWindow().getDecorView(), ATNativeAdView.class);
        float w = ad.getWidth();
        float h = ad.getHeight();
        assertTrue(w > 0 && h > 0);
        float sx = 150 / w;
        float sy = 84 / h;
        assertEquals(sx, ad.getScaleX(), 1e-4);
        assertEquals(sy, ad.getScaleY(), 1e-4);
        assertEquals(10 - (1 - sx) * w / 2, ad.getTranslationX(), 1e-3);
        assertEquals(-20 + (1 - sy) * h / 2, ad.getTranslationY(), 1e-3);

        PluginAPI.hideNative();
        idle();
        assertFalse(ad.isShown());
        PluginAPI.showNative(10, 20, 150, 84);
        idle();
        assertTrue(ad.isShown());

        ArrayList<View> close = new ArrayList<>();
        ad.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        idle();
        assertNull(ad.getParent());
        assertEquals(answer("showNative", "true") + answer("showNative", "true"), logs("Cocos"));
        assertTrue(logs("TopOn").contains("native destroy b000000000005"));
        assertTrue(logs("Quavoto").split("onNativeAdLoaded").length > 2);
    }
}
