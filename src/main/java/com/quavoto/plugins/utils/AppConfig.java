package com.quavoto.plugins.utils;

import android.content.Context;

public class AppConfig {
    public static boolean isDebugModel = false;
    public static String channelId = "";
    public static String secret = "";

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
