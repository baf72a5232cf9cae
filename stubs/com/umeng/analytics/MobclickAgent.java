// Stand-in for the Umeng SDK (common and game analytics), whose served classes fail verification on the JVM: it logs what it is given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("Umeng", "onEventObject " + eventId + " " + params);
    }
}
