package com.quavoto.plugins;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.anythink.core.api.ATSDK;
import com.quavoto.plugins.interfaces.ApplicationCycle;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;

public class MainApplication extends Application {

    public static final String TAG = "ApplicationTest";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //进行初始化
        MultiDex.install(this);
        PluginAPI.doInit(this);
        Log.i(TAG, "attachBaseContext");
        for (ApplicationCycle a : CycleManager.getApplicationCycles()) {
            a.attachBaseContext(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        //进行初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        if(AppConfig.isDebugModel){
            ATSDK.setNetworkLogDebug(true);
            ATSDK.integrationChecking(this);
        }

        for (ApplicationCycle a : CycleManager.getApplicationCycles()) {
            a.onApplicationCreate(this);
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        for (ApplicationCycle a : CycleManager.getApplicationCycles()) {
            a.onApplicationTerminate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ApplicationCycle a : CycleManager.getApplicationCycles()) {
            a.onApplicationConfigurationChanged(this, newConfig);
        }
    }
}
