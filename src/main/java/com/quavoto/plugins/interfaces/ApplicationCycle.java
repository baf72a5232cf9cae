package com.quavoto.plugins.interfaces;

import android.app.Application;
import android.content.res.Configuration;

public interface ApplicationCycle {
    public void attachBaseContext(Application application);
    public void onApplicationCreate(Application application);
    public void onApplicationTerminate(Application application);
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig);
}
