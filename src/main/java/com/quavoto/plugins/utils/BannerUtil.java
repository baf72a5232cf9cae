package com.quavoto.plugins.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BannerUtil {

    private static ViewGroup mBannerRoot;

    /**
     * 把横幅放进游戏界面底部居中的容器
     */
    public static void displayBanner(String unitId, View bannerView) {
        final Activity appContext = (Activity) AppConfig.getContext();
        if (mBannerRoot == null || mBannerRoot.getContext() != appContext) {
            mBannerRoot = new FrameLayout(appContext);
            appContext.addContentView(mBannerRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        LogHelper.printI("displayBanner:" + unitId);
        mBannerRoot.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public static void show() {
        if (mBannerRoot != null) {
            mBannerRoot.setVisibility(View.VISIBLE);
        }
    }

    public static void hide() {
        if (mBannerRoot != null) {
            mBannerRoot.setVisibility(View.GONE);
        }
    }

    public static void clear() {
        if (mBannerRoot != null) {
            mBannerRoot.removeAllViews();
        }
    }
}
