// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("TopOn", "init " + appId + " " + appKey);
    }

    public static void setChannel(String channel) {
        Log.i("TopOn", "setChannel " + channel);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("TopOn", "setNetworkLogDebug " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.i("TopOn", "integrationChecking");
    }
}
