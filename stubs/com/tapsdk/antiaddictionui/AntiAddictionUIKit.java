// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

import java.util.Map;

public class AntiAddictionUIKit {
    public interface Callback {
        void onCallback(int code, Map<String, Object> extra);
    }

    private static Callback mCallback;

    public static void init(Activity activity, Config config, Callback callback) {
        Log.i("TapTap", "antiAddiction init " + config.clientId);
        mCallback = callback;
    }

    public static void startup(Activity activity, String userId, boolean isTapUser) {
        Log.i("TapTap", "antiAddiction startup " + userId + " " + isTapUser);
        mCallback.onCallback(500, null);
    }
}
