package com.quavoto;

import android.app.Application;
import android.content.Context;

import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ApplicationCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class UMENGChannel extends ChannelAdapt {

    private String umengKey;
    private String channelId;

    public UMENGChannel() {
        CycleManager.addApplicationCycle(new ApplicationCycleAdapt() {
            @Override
            public void onApplicationCreate(Application application) {
                umengKey = PropertyHelper.readConfig(application, "umeng_key", "");
                channelId = "C" + AppConfig.channelId;
                LogHelper.printI(umengKey + " ==> " + channelId);
                UMConfigure.preInit(application, umengKey, channelId);
                CycleManager.addActivityCycle(new ActivityCycleAdapt() {
                    @Override
                    public void onActivityPause(Context activity) {
                        UMGameAgent.onPause(activity);
                    }

                    @Override
                    public void onActivityResume(Context activity) {
                        UMGameAgent.onResume(activity);
                    }
                });
            }
        });
    }

    @Override
    public void privacyCallback(Context context) {
        UMConfigure.init(context, umengKey, channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMGameAgent.init(context);
    }

    @Override
    public void exit() {
        UMGameAgent.onKillProcess(AppConfig.getContext());
    }

    @Override
    public void sendEvent(Context activity, String eventType, Object data) {
        LogHelper.printE("sendEvent," + eventType + "," + data);
        switch (eventType) {
            case "sp_startLevel":
                startLevel((String) ((HashMap) data).get("level"));
                break;
            case "sp_finishLevel":
                finishLevel((String) ((HashMap) data).get("level"));
                break;
            case "sp_failLevel":
                failLevel((String) ((HashMap) data).get("level"));
                break;
            default:
                if (data == null) {
                    MobclickAgent.onEvent(activity, eventType);
                } else {
                    MobclickAgent.onEventObject(activity, eventType, (HashMap) data);
                }
                break;
        }
    }

    /**
     * levelId 开始一个关卡
     *
     * @param levelId
     */
    private void startLevel(String levelId) {
        UMGameAgent.startLevel(levelId);
    }

    private void finishLevel(String levelId) {
        UMGameAgent.finishLevel(levelId);
    }

    private void failLevel(String levelId) {
        UMGameAgent.failLevel(levelId);
    }
}
