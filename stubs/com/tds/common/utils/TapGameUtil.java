// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tds.common.utils;

import android.app.Activity;
import android.util.Log;

public class TapGameUtil {
    public static void updateGameAndFailToWebInTapTap(Activity activity, String appId) {
        Log.i("TapTap", "update " + appId + " in " + activity.getClass().getSimpleName());
    }
}
