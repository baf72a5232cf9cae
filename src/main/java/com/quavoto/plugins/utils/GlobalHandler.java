package com.quavoto.plugins.utils;

import android.os.Handler;
import android.os.Looper;

import com.quavoto.plugins.callbacks.BooleanResultCB;

public class GlobalHandler {
    private static GlobalHandler mInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static GlobalHandler getInstance() {
        if (mInstance == null) {
            mInstance = new GlobalHandler();
        }
        return mInstance;
    }

    public void executeOnMainThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void waitForSeconds(float seconds, final BooleanResultCB callback) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.OnResult(true);
            }
        }, (long) (seconds * 1000));
    }
}
