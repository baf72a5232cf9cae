package com.quavoto.plugins.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertyHelper {
    static Properties mConfig;

    /**
     * 读取 assets/config.properties 中的配置
     */
    public static String readConfig(Context context, String key, String defaultValue) {
        if (mConfig == null) {
            mConfig = new Properties();
            try (InputStream is = context.getAssets().open("config.properties")) {
                mConfig.load(is);
            } catch (Exception e) {
                LogHelper.printE("config.properties error:" + e.getMessage());
            }
        }
        return mConfig.getProperty(key, defaultValue);
    }
}
