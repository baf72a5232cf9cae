package com.quavoto.plugins.utils;

/**
 * Config values for one test, and a fresh start for the next: the app's static state lives on in the sandbox.
 */
public class AppState {
    public static void setConfig(String key, String value) {
        if (value == null) {
            PropertyHelper.mConfig.remove(key);
        } else {
            PropertyHelper.mConfig.setProperty(key, value);
        }
    }

    public static void reset() {
        PropertyHelper.mConfig = null;
        CycleManager.getApplicationCycles().clear();
        CycleManager.getActivityCycles().clear();
    }
}
