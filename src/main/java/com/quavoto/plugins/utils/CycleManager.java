package com.quavoto.plugins.utils;

import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycle;

import java.util.ArrayList;
import java.util.List;

public class CycleManager {
    private static List<ApplicationCycle> mApplicationCycles = new ArrayList<>();
    private static List<ActivityCycleAdapt> mActivityCycles = new ArrayList<>();

    public static void addApplicationCycle(ApplicationCycle cycle) {
        mApplicationCycles.add(cycle);
    }

    public static List<ApplicationCycle> getApplicationCycles() {
        return mApplicationCycles;
    }

    public static void addActivityCycle(ActivityCycleAdapt cycle) {
        mActivityCycles.add(cycle);
    }

    public static List<ActivityCycleAdapt> getActivityCycles() {
        return mActivityCycles;
    }
}
