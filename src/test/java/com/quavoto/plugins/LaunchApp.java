package com.quavoto.plugins;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the Android host does: the Application from the manifest, the launcher activity,
 * the main looper running the splash flow, then the activity it starts. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @BeforeClass
    public static void logToStdout() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(TomatoEnter.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
