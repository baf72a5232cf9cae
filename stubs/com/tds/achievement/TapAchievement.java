// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tds.achievement;

import android.util.Log;

public class TapAchievement {
    private static AchievementCallback mCallback;

    public static void registerCallback(AchievementCallback callback) {
        mCallback = callback;
    }

    public static void initData() {
        mCallback.onAchievementSDKInitSuccess();
    }

    public static void showAchievementPage() {
        Log.i("TapTap", "achievement page");
    }

    private static void update(String id, String change) {
        Log.i("TapTap", "achievement " + id + " " + change);
        mCallback.onAchievementStatusUpdate(new TapAchievementBean(id), null);
    }

    public static void reach(String id) {
        update(id, "reach");
    }

    public static void growSteps(String id, int steps) {
        update(id, "grow " + steps);
    }

    public static void makeSteps(String id, int steps) {
        update(id, "make " + steps);
    }
}
