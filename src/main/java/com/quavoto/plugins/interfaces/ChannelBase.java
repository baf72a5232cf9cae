/*
 * Declares the operations a channel integration exposes: login and bind take a StringResultCB and
 * return a boolean, while the rest return nothing, covering events, achievements, game updates,
 * privacy handling and exit.
 */
package com.quavoto.plugins.interfaces;

import android.content.Context;

import com.quavoto.plugins.callbacks.StringResultCB;

public interface ChannelBase {
    public boolean login(Context context, StringResultCB callback);
    public boolean bind(String type, StringResultCB callback);
    public void sendEvent(Context context, String eventName, Object param);
    public void showAchievement();
    public void setAchievement(String achievementId, int value);
    public void updateGame();
    public void privacyCallback(Context context);
    public void exit();
}
