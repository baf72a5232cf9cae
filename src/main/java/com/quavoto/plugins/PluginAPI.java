package com.quavoto.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.StringResultCB;
import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelBase;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.SType;
import com.quavoto.plugins.platform.Cocos3SDK;
import com.quavoto.plugins.platform.PlatformBase;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.BannerUtil;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.GlobalHandler;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.NativeUtil;
import com.quavoto.plugins.utils.PropertyHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 游戏脚本调用的静态接口，结果通过 PlatformBase 回给游戏
 */
public class PluginAPI {
    private static List<ChannelBase> mChannels = new ArrayList<>();
    private static PlatformBase mPlatform = new Cocos3SDK();

    public static void doInit(Application application) {
        AppConfig.setContext(application);
        AppConfig.isDebugModel = Boolean.parseBoolean(PropertyHelper.readConfig(application, "isDebugModel", "false"));
        AppConfig.channelId = PropertyHelper.readConfig(application, "channelId", "");
        AppConfig.secret = PropertyHelper.readConfig(application, "secret", "");
        PluginControlDataCenter.init(application);
        mChannels = new ArrayList<>();
        for (String name : PropertyHelper.readConfig(application, "channels", "").split(",")) {
            try {
                mChannels.add((ChannelBase) Class.forName("com.quavoto." + name.trim() + "Channel").newInstance());
            } catch (Exception e) {
                LogHelper.printE("channel " + name + " error:" + e);
            }
        }
        // 游戏界面创建时初始化配置的广告位
        CycleManager.addActivityCycle(new ActivityCycleAdapt() {
            @Override
            public void onActivityCreate(Context activity) {
                for (SType type : SType.values()) {
                    ControlItem item = PluginControlDataCenter.findNextPushItem(Integer.MAX_VALUE, type);
                    for (; item != null; item = PluginControlDataCenter.findNextPushItem(item.mWeight, type)) {
                        switch (type) {
                            case RewardVideo: ToponUtil.initRewardVideoAd(item.mUnitParam); break;
                            case Interstitial: ToponUtil.initSreenAd(item.mUnitParam); break;
                            case Banner: ToponUtil.initBanner(item.mUnitParam); break;
                            case Native: ToponUtil.initNative(item.mUnitParam); break;
                            default: break;
                        }
                    }
                }
            }
        });
    }

    public static void doPrivacyCallback() {
        for (ChannelBase c : mChannels) {
            c.privacyCallback(AppConfig.getContext());
        }
    }

    private static BooleanResultCB answer(final String name) {
        return suc -> mPlatform.sendResult(name, String.valueOf(suc));
    }

    private static String unit(SType type) {
        ControlItem item = PluginControlDataCenter.findNextPushItem(Integer.MAX_VALUE, type);
        return item == null ? null : item.mUnitParam;
    }

    public static void showRewardVideo(final String scene) {
        GlobalHandler.getInstance().executeOnMainThread(() -> {
            String id = unit(SType.RewardVideo);
            if (id == null) {
                answer("showRewardVideo").OnResult(false);
            } else {
                ToponUtil.playRewardVideoAd(id, answer("showRewardVideo"), scene);
            }
        });
    }

    public static void showInterstitial(final String scene) {
        GlobalHandler.getInstance().executeOnMainThread(() -> {
            String id = unit(SType.Interstitial);
            if (id == null) {
                answer("showInterstitial").OnResult(false);
            } else {
                ToponUtil.playSreenAd(id, answer("showInterstitial"), scene);
            }
        });
    }

    public static void showBanner() {
        GlobalHandler.getInstance().executeOnMainThread(() -> BannerUtil.show());
    }

    public static void hideBanner() {
        GlobalHandler.getInstance().executeOnMainThread(() -> BannerUtil.hide());
    }

    /**
     * x, y 为广告左下角相对屏幕左下角的位置
     */
    public static void showNative(int x, int y, int width, int height) {
        GlobalHandler.getInstance().executeOnMainThread(() -> {
            String id = unit(SType.Native);
            if (id == null) {
                return;
            }
            NativeUtil.DisplayInfo info = new NativeUtil.DisplayInfo();
            info.xByLeftBottom = x;
            info.yByLeftBottom = y;
            info.width = width;
            info.height = height;
            ToponUtil.playNative(id, info, answer("showNative"));
        });
    }

    public static void hideNative() {
        GlobalHandler.getInstance().executeOnMainThread(() -> ToponUtil.hideNative(false));
    }

    public static void login() {
        StringResultCB cb = result -> mPlatform.sendResult("login", result);
        for (ChannelBase c : mChannels) {
            if (c.login(AppConfig.getContext(), cb)) {
                return;
            }
        }
        cb.OnResult("");
    }

    public static void bind(String type) {
        StringResultCB cb = result -> mPlatform.sendResult("bind", result);
        for (ChannelBase c : mChannels) {
            if (c.bind(type, cb)) {
                return;
            }
        }
        cb.OnResult("");
    }

    /**
     * @param paramJson 事件参数的 JSON，为空时不带参数
     */
    public static void sendEvent(String eventName, String paramJson) {
        HashMap<String, String> params = null;
        if (paramJson != null && !paramJson.isEmpty()) {
            params = new HashMap<>();
            try {
                JSONObject js = new JSONObject(paramJson);
                for (Iterator<String> it = js.keys(); it.hasNext(); ) {
                    String key = it.next();
                    params.put(key, js.optString(key));
                }
            } catch (Exception e) {
                LogHelper.printE("sendEvent params error:" + e.getMessage());
            }
        }
        for (ChannelBase c : mChannels) {
            c.sendEvent(AppConfig.getContext(), eventName, params);
        }
    }

    public static void showAchievement() {
        for (ChannelBase c : mChannels) {
            c.showAchievement();
        }
    }

    public static void setAchievement(String id, int value) {
        for (ChannelBase c : mChannels) {
            c.setAchievement(id, value);
        }
    }

    public static void updateGame() {
        for (ChannelBase c : mChannels) {
            c.updateGame();
        }
    }

    public static void exit() {
        for (ChannelBase c : mChannels) {
            c.exit();
        }
        ((Activity) AppConfig.getContext()).finish();
    }
}
