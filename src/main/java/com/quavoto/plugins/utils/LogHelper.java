package com.quavoto.plugins.utils;

import android.util.Log;

public class LogHelper {
    public static final String TAG = "Quavoto";

    public static void printI(String msg) {
        Log.i(TAG, msg);
    }

    public static void printE(String msg) {
        Log.e(TAG, msg);
    }
}
