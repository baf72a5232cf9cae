package com.quavoto.plugins;

import android.app.Activity;
import android.os.Bundle;

import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;

/**
 * 游戏界面
 */
public class TomatoEnter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.setContext(this);
        for (ActivityCycleAdapt a : CycleManager.getActivityCycles()) {
            a.onActivityCreate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityCycleAdapt a : CycleManager.getActivityCycles()) {
            a.onActivityPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityCycleAdapt a : CycleManager.getActivityCycles()) {
            a.onActivityResume(this);
        }
    }
}
