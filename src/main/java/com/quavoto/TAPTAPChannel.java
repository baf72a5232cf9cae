package com.quavoto;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.tds.achievement.AchievementCallback;
import com.tds.achievement.AchievementException;
import com.tds.achievement.TapAchievement;
import com.tds.achievement.TapAchievementBean;
import com.tds.common.entities.TapConfig;
import com.tds.common.utils.TapGameUtil;
import com.quavoto.plugins.interfaces.ActivityCycleAdapt;
import com.quavoto.plugins.interfaces.ChannelAdapt;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.CycleManager;
import com.quavoto.plugins.utils.GlobalHandler;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PropertyHelper;

public class TAPTAPChannel extends ChannelAdapt {

    private String clientID;

    private String clientToken;

    private String serverUrl;
    private String appid;

    boolean achievementIsInited = false;

    public TAPTAPChannel() {
        /**
         * 添加基础生命周期监听
         */
        CycleManager.addActivityCycle(new ActivityCycleAdapt() {

            @Override
            public void onActivityCreate(Context activity) {
                clientID = PropertyHelper.readConfig(activity, "taptap_clientID", "");
                clientToken = PropertyHelper.readConfig(activity, "taptap_clientToken", null);
                serverUrl = PropertyHelper.readConfig(activity, "taptap_serverUrl", null);
                appid = PropertyHelper.readConfig(activity, "taptap_appid", null);
                if (clientToken == null)
                    init_simple((Activity) activity);
                else
                    init((Activity) activity);
            }
        });
    }

    private void realName(Activity activity, String playerId, boolean isLogin) {
        var config = new Config.Builder()
                .withClientId(clientID)
                .showSwitchAccount(false)
                .build();
        AntiAddictionUIKit.init(activity, config, (code, extra) -> {
            switch (code) {
                case 500:
                    break;
                case 1030:
                    break;
                default:
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                    LogHelper.printI("实名回调default：" + code + ", " + extra);
                    break;
            }
        });
        AntiAddictionUIKit.startup(activity, playerId, isLogin);
    }

    private void init_simple(Activity activity) {
        TapLoginHelper.init(activity, clientID);
        var profile = TapLoginHelper.getCurrentProfile();
        if (profile == null){
            LogHelper.printI("taptap未登录");
            loginTap(activity);
        } else {
            LogHelper.printI("taptap已登录");
            realName(activity, profile.getOpenid(), true);
        }
    }

    private void loginTap(Activity activity) {
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken currentToken) {
                LogHelper.printI("TapTap authorization succeed");
                var profile = TapLoginHelper.getCurrentProfile();
                realName(activity, profile.getOpenid(), true);
            }

            @Override
            public void onLoginCancel() {
                LogHelper.printI("TapTap authorization cancelled");
                System.exit(0);
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                LogHelper.printI("TapTap authorization failed. cause: " + error.getMessage());
                System.exit(0);
            }
        });
        TapLoginHelper.startTapLogin(activity, "public_profile");
    }

    /**
     * 初始化 TapBootstrap，已登录则直接实名认证，否则先登录
     *
     * @param activity
     */
    private void init(Activity activity) {
        var config = new TapConfig.Builder()
                .withAppContext(activity)
                .withClientId(clientID)
                .withClientToken(clientToken)
                .withServerUrl(serverUrl)
                .withRegionType(0).build();
        var globalLogin = true;
        TapBootstrap.init(activity, config);
        if (TDSUser.currentUser() == null) {
            globalLogin = false;
            loginTDSUser(activity);
        } else {
            initAchievement();
        }
        if (globalLogin) {
            realName(activity, TDSUser.currentUser().getObjectId(), true);
        }
    }

    /**
     * 未登陆过
     *
     * @param activity
     */
    private void loginTDSUser(Activity activity) {
        TDSUser.loginWithTapTap(activity, new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser tdsUser) {
                LogHelper.printI("TapTap loginTDSUser success!");
                initAchievement();
                realName(activity, tdsUser.getObjectId(), true);
            }

            @Override
            public void onFail(TapError error) {
                LogHelper.printI("TapTap loginTDSUser error: " + error.getMessage());
                System.exit(0);
            }
        }, "basic_info");
    }

    private void initAchievement() {
        TapAchievement.registerCallback(new AchievementCallback() {
            @Override
            public void onAchievementSDKInitSuccess() {
                achievementIsInited = true;
                LogHelper.printI("onAchievementSDKInitSuccess");
            }

            @Override
            public void onAchievementSDKInitFail(AchievementException e) {
                LogHelper.printI("onAchievementSDKInitFail:" + e.errorCode);
            }

            @Override
            public void onAchievementStatusUpdate(TapAchievementBean achievementBean, AchievementException e) {
                if (e != null) {
                    LogHelper.printI("onAchievementStatusUpdate error [" + achievementBean.getDisplayId() + " ], " + e.errorCode);
                    return;
                }
                if (achievementBean != null) {
                    LogHelper.printI("onAchievementStatusUpdate success [ " + achievementBean.getDisplayId() + " ]");
                }
            }
        });
        TapAchievement.initData();
    }

    @Override
    public void showAchievement() {
        if (!achievementIsInited) {
            return;
        }
        TapAchievement.showAchievementPage();
    }

    /**
     * @param id
     * @param steps
     */
    @Override
    public void setAchievement(String id, int steps) {
        if (!achievementIsInited) {
            return;
        }
        /**
         * 0 直接达成，正数增加步数，负数设置为对应步数
         */
        if (steps == 0) {
            TapAchievement.reach(id);
        } else if (steps > 0) {
            TapAchievement.growSteps(id, steps);
        } else
            TapAchievement.makeSteps(id, -steps);
    }

    /**
     * 游戏更新
     */
    @Override
    public void updateGame() {
        if(appid == null){
            return;
        }
        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                var ac = (Activity) AppConfig.getContext();
                TapGameUtil.updateGameAndFailToWebInTapTap(ac, appid);
            }
        });
    }
}
