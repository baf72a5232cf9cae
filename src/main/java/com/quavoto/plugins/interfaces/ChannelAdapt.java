/*
 * Provides a do-nothing implementation of ChannelBase. Login and bind return false without
 * invoking their callbacks, and every void method has an empty body, so a subclass need override
 * only the operations it supports.
 */
package com.quavoto.plugins.interfaces;

import android.content.Context;

import com.quavoto.plugins.callbacks.StringResultCB;

public class ChannelAdapt implements ChannelBase {

    public boolean login(Context context, StringResultCB callback){
        return false;
    }
    
    public boolean bind(String type, StringResultCB callback){
        return false;
    }

    public void sendEvent(Context context, String eventName, Object param){
        
    }

    public void showAchievement(){
        
    }

    public void setAchievement(String achievementId, int value){

    }

    public void updateGame(){

    }
        
    public void privacyCallback(Context context) {

    }

    public void exit() {

    }
}
