// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
// What the reward video and the interstitial share: a load makes the ad ready, a show uses it up.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ATFullScreenAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private boolean mReady;

    protected ATFullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    protected abstract void onLoaded();

    protected abstract void onShown(ATAdInfo info);

    public void load() {
        mHandler.post(() -> {
            mReady = true;
            onLoaded();
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    public void show(Activity activity, String scenario) {
        mReady = false;
        final ATAdInfo info = new ATAdInfo(mPlacementId);
        mHandler.post(() -> onShown(info));
    }
}
