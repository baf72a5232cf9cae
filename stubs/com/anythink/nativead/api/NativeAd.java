// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
// The rendered ad is a view of the requested size with a close button.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo mInfo;
    private final int mWidth;
    private final int mHeight;
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;

    NativeAd(String placementId, int width, int height) {
        mInfo = new ATAdInfo(placementId);
        mWidth = width;
        mHeight = height;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void renderAdContainer(final ATNativeAdView view, Object render) {
        view.addView(new View(view.getContext()), new FrameLayout.LayoutParams(mWidth, mHeight));
        View close = new View(view.getContext());
        close.setContentDescription("close");
        close.setOnClickListener(v -> mDislikeListener.onAdCloseButtonClick(view, mInfo));
        view.addView(close, new FrameLayout.LayoutParams(40, 40));
    }

    public void prepare(final ATNativeAdView view, Object prepareInfo) {
        new Handler(Looper.getMainLooper()).post(() -> mEventListener.onAdImpressed(view, mInfo));
    }

    public void destory() {
        Log.i("TopOn", "native destroy " + mInfo.getTopOnPlacementId());
    }
}
