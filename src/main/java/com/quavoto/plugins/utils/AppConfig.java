package com.quavoto.plugins.utils;

import android.content.Context;

public class AppConfig {
    public static boolean isDebugModel = false;
    public static String channelId = "";
    public static String secret = "";

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
        isDebugModel = Boolean.parseBoolean(PropertyHelper.readConfig(context, "isDebugModel", "false"));
        channelId = PropertyHelper.readConfig(context, "channelId", "");
        secret = PropertyHelper.readConfig(context, "secret", "");
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
