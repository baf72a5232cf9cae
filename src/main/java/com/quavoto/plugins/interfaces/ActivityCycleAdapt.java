package com.quavoto.plugins.interfaces;

import android.content.Context;

public class ActivityCycleAdapt {

    public void onActivityCreate(Context activity) {

    }

    public void onActivityPause(Context activity) {

    }

    public void onActivityResume(Context activity) {

    }
}
