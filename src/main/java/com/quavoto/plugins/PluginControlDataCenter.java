package com.quavoto.plugins;

import android.content.Context;

import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.SType;
import com.quavoto.plugins.utils.PropertyHelper;

import java.util.ArrayList;
import java.util.List;

public class PluginControlDataCenter {
    public static String TopOnAppID = "";
    public static String TopOnAppKey = "";

    private static List<ControlItem> mItems = new ArrayList<>();

    /**
     * 从配置读取 TopOn 的应用参数和每种广告的广告位，排在前面的权重更高
     */
    public static void init(Context context) {
        TopOnAppID = PropertyHelper.readConfig(context, "TopOnAppID", "");
        TopOnAppKey = PropertyHelper.readConfig(context, "TopOnAppKey", "");
        mItems = new ArrayList<>();
        for (SType type : SType.values()) {
            String[] units = PropertyHelper.readConfig(context, type.name(), "").split(",");
            for (int i = 0; i < units.length; i++) {
                if (!units[i].trim().isEmpty()) {
                    mItems.add(new ControlItem(units[i].trim(), type, units.length - i));
                }
            }
        }
    }

    /**
     * 该类型中权重低于 bound 的最高权重广告位，没有则返回 null
     */
    public static ControlItem findNextPushItem(int bound, SType type) {
        ControlItem next = null;
        for (ControlItem item : mItems) {
            if (item.mType == type && item.mWeight < bound && (next == null || item.mWeight > next.mWeight)) {
                next = item;
            }
        }
        return next;
    }
}
