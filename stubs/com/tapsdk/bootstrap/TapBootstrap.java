// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    public static void init(Activity activity, TapConfig config) {
        Log.i("TapTap", "bootstrap init " + config.clientId + " " + config.clientToken + " " + config.serverUrl);
    }
}
