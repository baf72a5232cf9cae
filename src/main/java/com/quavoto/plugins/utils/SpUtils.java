package com.quavoto.plugins.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences getSp() {
        return AppConfig.getContext().getSharedPreferences("quavoto", Context.MODE_PRIVATE);
    }

    public static String getStringFromSp(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public static void setStringToSp(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
