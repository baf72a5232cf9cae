/*
 * Creates, caches and plays ad SDK objects for rewarded video, interstitial, banner and native
 * formats, keyed by unit id in a static map. Each init method builds an ad object, stores it in
 * adsMap, attaches a listener and starts loading. The matching play method later looks the object
 * up by the same id, so init must run for that id first. Rewarded and interstitial shows register
 * the caller's callback in adsCallback, and the close listener reloads the ad and reports a result
 * looked up by placement id. The native path keeps one shared ad view and one current NativeAd in
 * static fields, which are reused across plays and cleared by hideNative.
 */
package com.quavoto.plugins;

import android.app.Activity;
import android.content.Context;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.BannerUtil;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.NativeUtil;

import java.util.HashMap;
import java.util.Map;

public class ToponUtil {
    /**
     * Holds objects of different ad types under unit id. Play methods cast to the type they
     * expect, so one id must not be used for two formats.
     */
    private static Map<String, Object> adsMap = new HashMap<>();
    /**
     * One callback per id, from the most recent successful show call. Each show overwrites it, and
     * the close listener reads it.
     */
    private static Map<String, BooleanResultCB> adsCallback = new HashMap<>();

    public static void initRewardVideoAd(String unitId) {
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(AppConfig.getContext(), unitId);
        adsMap.put(unitId, mRewardVideoAd);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            // Reward flag for this ad: reset at play start, set by onReward, then reported and
            // reset on close. Closing before the reward therefore reports false.
            boolean isSuccess = false;

            @Override
            public void onRewardedVideoAdLoaded() {
                //广告加载成功。
                LogHelper.printI("onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //广告加载失败
                LogHelper.printI("onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                //广告视频播放开始时调用。
                LogHelper.printI("onRewardedVideoAdPlayStart");
                isSuccess = false;
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                //广告视频播放结束时调用。
                LogHelper.printI("onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                //广告视频播放失败。
                LogHelper.printI("onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                //广告关闭时调用
                LogHelper.printI("onRewardedVideoAdClosed");
                // Reloads right after close so the next play finds a ready ad. The callback lookup
                // uses the closed ad's placement id, which relies on it matching the id passed to
                // playRewardVideoAd.
                mRewardVideoAd.load();
                adsCallback.get(entity.getTopOnPlacementId()).OnResult(isSuccess);
                isSuccess = false;
            }

            @Override
            public void onReward(ATAdInfo entity) {
                //广告激励达到时，会回调此方法
                LogHelper.printI("onReward");
                isSuccess = true;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                //广告被点击时调用
                LogHelper.printI("onRewardedVideoAdPlayClicked");

            }
        });
        mRewardVideoAd.load();
    }

    /**
     * When the ad is not ready, starts a load and reports false at once without storing cb.
     * Otherwise it stores cb and shows the ad, using a scene only when scene is non-empty. The
     * shared context must be an Activity for the cast.
     */
    public static void playRewardVideoAd(String id, BooleanResultCB cb, String scene) {
        final ATRewardVideoAd ad = (ATRewardVideoAd) ToponUtil.adsMap.get(id);
        if (ad.isAdReady()) {
            ToponUtil.adsCallback.put(id, cb);
            if (scene.equals("")) {
                ad.show((Activity) AppConfig.getContext());
            } else {
                ad.show((Activity) AppConfig.getContext(), scene);
            }
        } else {
            ad.load();
            cb.OnResult(false);
        }
    }

    /**
     * Same pattern as rewarded video, except there is no reward flag.
     */
    public static void initSreenAd(String unitId) {
        final ATInterstitial mInterstitialAd = new ATInterstitial(AppConfig.getContext(), unitId);
        adsMap.put(unitId, mInterstitialAd);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogHelper.printI("onInterstitialAdLoaded:");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogHelper.printI("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                LogHelper.printI("onInterstitialAdClicked:");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogHelper.printI("onInterstitialAdShow:");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                LogHelper.printI("onInterstitialAdClose:");
                mInterstitialAd.load();
                // Close always reports true, whatever happened during the show.
                adsCallback.get(entity.getTopOnPlacementId()).OnResult(true);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                LogHelper.printI("onInterstitialAdVideoStart:");
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                LogHelper.printI("onInterstitialAdVideoEnd:");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogHelper.printI("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });
        mInterstitialAd.load();
    }

    /**
     * Mirrors playRewardVideoAd: reports false and starts a fresh load when the ad is not ready,
     * otherwise stores cb and shows the ad.
     */
    public static void playSreenAd(String id, BooleanResultCB cb, String scene) {
        final ATInterstitial ad = (ATInterstitial) adsMap.get(id);
        if (ad.isAdReady()) {
            adsCallback.put(id, cb);
            if (scene.equals("")) {
                ad.show((Activity) AppConfig.getContext());
            } else {
                ad.show((Activity) AppConfig.getContext(), scene);
            }
        } else {
            ad.load();
            cb.OnResult(false);
        }
    }

    /**
     * The view is handed to BannerUtil before loading starts. When the load succeeds,
     * onBannerLoaded calls BannerUtil.hide().
     */
    public static void initBanner(String unitId) {
        final ATBannerView bannerView = new ATBannerView(AppConfig.getContext());
        adsMap.put(unitId, bannerView);
        bannerView.setPlacementId(unitId);
        BannerUtil.displayBanner(unitId, bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogHelper.printI("onBannerLoaded");
                BannerUtil.hide();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogHelper.printI("onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                LogHelper.printI("onBannerClicked");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                LogHelper.printI("onBannerShow");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // Clears BannerUtil's state when the user closes the banner, before logging.
                BannerUtil.clear();
                LogHelper.printI("onBannerClose");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                LogHelper.printI("onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogHelper.printI("onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        bannerView.loadAd();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dip2px(float dipValue) {
        final float scale = AppConfig.getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The ATNative from the last playNative call; hideNative(true) uses it to request a
     * replacement ad.
     */
    private static ATNative atNative;
    /**
     * The ad currently shown. It is kept across plays until hideNative(true) destroys it, so
     * repeated plays reuse the same ad.
     */
    private static NativeAd nativeAd;
    private static ATNativeAdView anyThinkNativeAdView; // 必须保证唯一
    private static NativeDemoRender render;
    public static void initNative(String unitId) {
        ATNative atn = new ATNative(AppConfig.getContext(), unitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogHelper.printI("onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogHelper.printI("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        adsMap.put(unitId, atn);
        // Asks for 16:9 media filling the screen width minus 10 dp on each side. At 1080 px width
        // and density 3, padding is 30, so width is 1020 and height is 1020*9/16 = 573 with
        // integer division.
        int padding = dip2px(10);
        int adWidth = AppConfig.getContext().getResources().getDisplayMetrics().widthPixels - padding*2;
        int adHeight = adWidth * 9 / 16;
        LogHelper.printI("adViewWidth:" + adWidth + " , adViewHeight:" + adHeight);
        Map<String, Object> localExras = new HashMap<String, Object>();
        localExras.put("key_width", adWidth);
        localExras.put("key_height", adHeight);
        localExras.put("tt_image_height", 0);
        localExras.put("gdtad_height", -2);
        atn.setLocalExtra(localExras);
        atn.makeAdRequest();
    }

    public static void playNative(String id, NativeUtil.DisplayInfo info, BooleanResultCB cb) {
        // Reads the ATNative from adsMap on every call. If no ad is held and none is ready, it
        // requests one and returns without calling cb.
        atNative = (ATNative) ToponUtil.adsMap.get(id);
        if(nativeAd == null) {
            NativeAd ad = atNative.getNativeAd();
            if(ad == null) {
                atNative.makeAdRequest();
                return;
            } else {
                nativeAd = ad;
            }
        }
        LogHelper.printI("playNative -> "+nativeAd);

        Context context = AppConfig.getContext();
        // Reuses the single ad view and clears its old children, so every play renders into the
        // same view.
        if(anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
        } else {
            anyThinkNativeAdView = new ATNativeAdView(context);
        }
        // 在展示的时候，保证anyThinkNativeAdView是唯一的就好
        LogHelper.printI("anyThinkNativeAdView -> " + anyThinkNativeAdView.getParent());
        // Attaches the view through NativeUtil only when it is detached or not visible, so a view
        // already on screen is not added a second time.
        if(anyThinkNativeAdView.getParent() == null || !anyThinkNativeAdView.isShown()) {
            NativeUtil.addNative(anyThinkNativeAdView, info, cb);
        }
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                LogHelper.printI("native ad onAdImpressed: " + entity.toString());
                // The display is made visible on impression rather than right after rendering.
                NativeUtil.showNative(anyThinkNativeAdView, info);
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                LogHelper.printI("native ad onAdClicked: " + entity.toString());
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                LogHelper.printI("native ad onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                LogHelper.printI("native ad onAdVideoEnd");
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                LogHelper.printI("native ad onAdVideoProgress:" + progress);
            }
        });

        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                LogHelper.printI("native ad onAdCloseButtonClick");
                // The close button destroys the ad and starts a new request through
                // hideNative(true).
                hideNative(true);
            }
        });
        // Runs on every play, even when nativeAd is reused, so the view just cleared above is
        // filled again.
        nativeAd.renderAdContainer(anyThinkNativeAdView, null);

        nativeAd.prepare(anyThinkNativeAdView, null);
    }

    /**
     * With destory false, only the display is hidden and the same ad is reused on the next play.
     * With true, the ad is destroyed and a new request starts on the last ATNative, so the next
     * play picks up a fresh ad.
     */
    public static void hideNative(boolean destory) {
        NativeUtil.hide(destory);
        if(nativeAd != null && destory) {
            nativeAd.destory();
            nativeAd = null;
            atNative.makeAdRequest();
        }
    }
}
