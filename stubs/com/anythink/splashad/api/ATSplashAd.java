// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
// The splash view stays for a 5 s countdown, then is dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final ATSplashAdListener mListener;
    private boolean mReady;

    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mReady = true;
            mListener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        mReady = false;
        final View adView = new View(activity);
        container.addView(adView);
        final ATAdInfo info = new ATAdInfo(mPlacementId);
        mHandler.post(() -> mListener.onAdShow(info));
        mHandler.postDelayed(() -> {
            container.removeView(adView);
            mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, 5000);
    }

    public void onDestory() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
