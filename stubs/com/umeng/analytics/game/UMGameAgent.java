// Stand-in for the Umeng SDK (common and game analytics), whose served classes fail verification on the JVM: it logs what it is given.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void init(Context context) {
        Log.i("Umeng", "game init");
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause");
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "onResume");
    }

    public static void onKillProcess(Context context) {
        Log.i("Umeng", "onKillProcess");
    }

    public static void startLevel(String level) {
        Log.i("Umeng", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("Umeng", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("Umeng", "failLevel " + level);
    }
}
