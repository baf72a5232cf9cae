/*
 * Runs the launch screen: an optional privacy-policy consent step, then an optional one-time
 * runtime-permission request, then ad SDK setup and an attempt to show a splash ad before moving
 * on to TomatoEnter. Control goes from onCreate to showDefaultPolicyDialog, then
 * requestPermissions (possibly through onRequestPermissionsResult), then initTopon, and from there
 * either to a timed jump or into the splash ad's listener callbacks. Every exit path ends in
 * jumpToMainActivity. The hasHandleJump flag lets it act only once, so the 5-second fallback
 * timer, load failures and ad dismissal can all fire without starting the next screen twice.
 */
package com.quavoto.plugins;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.SType;
import com.quavoto.plugins.utils.AppConfig;
import com.quavoto.plugins.utils.GlobalHandler;
import com.quavoto.plugins.utils.LogHelper;
import com.quavoto.plugins.utils.PermissionUtils;
import com.quavoto.plugins.utils.PropertyHelper;
import com.quavoto.plugins.utils.SpUtils;
import com.quavoto.plugins.utils.Tools;
import com.quavoto.privacy.IPrivacyPolicyCallback;
import com.quavoto.privacy.PrivacyPolicyHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own splash-ad listener, so the SDK delivers the load, show and dismiss callbacks
 * below to this instance.
 */
public class SplashActivity extends Activity implements ATSplashAdListener {
    FrameLayout container;
    ATSplashAd splashAd;
    /**
     * Set on the first jump and never reset, so any later timer or ad callback that reaches
     * jumpToMainActivity does nothing.
     */
    boolean hasHandleJump = false;//是否已经处理跳转逻辑
    /**
     * Created only when a splash item exists. The ad callbacks clear it so the fallback jump
     * cannot cut short an ad that is already showing.
     */
    private Handler mExitHandler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The cutout mode is written via reflection and any failure is swallowed, which leaves the
        // default mode. The attributes are reapplied either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            try {
                Class<?> clazz = lp.getClass();
                Field field = clazz.getField("layoutInDisplayCutoutMode");
                field.setInt(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            } catch (Exception e) {
            }
            getWindow().setAttributes(lp);
        }

        // The layout is looked up by name at runtime, so the resource must be called
        // splash_ad_show and must contain a view named splash_ad_container for initTopon.
        setContentView(Tools.getLayout(this, "splash_ad_show"));

        // Stores this activity as the shared context. showDefaultPolicyDialog reads config through
        // it, and ToponUtil later casts it to Activity.
        AppConfig.setContext(this);

        showDefaultPolicyDialog();
    }

    /**
     * Asks for permissions only when config value permission is "1", the API level is 23 or
     * higher, and no earlier result is stored. Every branch ends in initTopon, either directly or
     * from the permission callback.
     */
    private void requestPermissions() {
        //动态权限
        String permission = PropertyHelper.readConfig(this, "permission", "0");
        boolean needReqPermission = "1".equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        String reqStr = SpUtils.getStringFromSp("requestPermissions", "");
        LogHelper.printI("requestPermissions: " + permission + "," + needReqPermission + "," + reqStr);
        // Any non-empty stored value counts as already asked. onRequestPermissionsResult stores
        // "1", so the prompt appears at most once while that stored value survives.
        if (!TextUtils.isEmpty(reqStr)) {
            LogHelper.printI("needReqPermission: false");
            needReqPermission = false;
        }
        if (needReqPermission) {
            PermissionUtils.requestMultiPermissions(new BooleanResultCB() {
                @Override
                public void OnResult(boolean suc) {
                    initTopon();
                }
            });
        } else {
            initTopon();
        }
    }

    /**
     * 权限申请回调。
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 对应权限的处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogHelper.printI("onRequestPermissionsResult: " + requestCode);
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // Denied permissions are only logged, together with whether a rationale would be
            // shown; a denial never blocks startup.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    LogHelper.printI(permissions[i] + " ?" + show);
                }
            }
            // Stored before initTopon whatever the user chose, so the next launch skips the
            // request.
            SpUtils.setStringToSp("requestPermissions", "1");
            initTopon();
        }
    }

    private void initTopon() {
        // Because of the call order, this runs only after the policy step has passed or been
        // skipped, and before the SDK is initialized.
        PluginAPI.doPrivacyCallback();

        ATSDK.init(this, PluginControlDataCenter.TopOnAppID, PluginControlDataCenter.TopOnAppKey);
        ATSDK.setChannel(AppConfig.channelId);

        // A null item means no open-screen ad is configured. The screen then waits one second and
        // jumps without creating the SDK ad or the fallback timer.
        ControlItem splashItem = PluginControlDataCenter.findNextPushItem(Integer.MAX_VALUE, SType.OpenScreen);
        if (splashItem == null) {
            GlobalHandler.getInstance().waitForSeconds(1, new BooleanResultCB() {
                @Override
                public void OnResult(boolean suc) {
                    jumpToMainActivity();
                }
            });
            return;
        }
        // Hard 5000 ms cap: if no ad has shown by then, the jump happens anyway. onAdShow cancels
        // it so a visible ad is not interrupted.
        mExitHandler = new Handler();
        mExitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMainActivity();
            }
        }, 5000);

        String unitId = splashItem.mUnitParam;
        container = this.findViewById(Tools.getId(this, "splash_ad_container"));
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Locks rotation to the sensor variant of the current orientation and sizes the container.
        // Landscape gets the full screen. Portrait gets 85% of the height, so a 1080x2340 display
        // gives 1080x1989. An undefined orientation is locked to portrait and gets the full
        // screen.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        }
        splashAd = new ATSplashAd(this, unitId, null, this);
        // Hands the computed container size to the SDK under key_width and key_height before any
        // show or load.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", layoutParams.width);
        localMap.put("key_height", layoutParams.height);
        splashAd.setLocalExtra(localMap);
        // An ad that is already cached is shown at once. Otherwise loadAd leads to onAdLoaded,
        // onAdLoadTimeout or onNoAdError.
        if (splashAd.isAdReady()) {
            Log.i("SplashAdShowActivity", "SplashAd is ready to show.");
            splashAd.show(this, container);
        } else {
            Log.i("SplashAdShowActivity", "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(boolean b) {
        Log.i("SplashAdShowActivity", "onAdLoaded---------timeout:" + b);
        // Shows the ad only when the flag is false. When it is true, nothing is shown here and the
        // jump is left to the other callbacks or the fallback timer.
        if (!b) {
            splashAd.show(this, container);
        }
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i("SplashAdShowActivity", "onAdLoadTimeout");
        // Cancels the fallback timer before jumping. Even without this, the hasHandleJump guard
        // would stop a second jump.
        mExitHandler.removeCallbacksAndMessages(null);
        jumpToMainActivity();
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("SplashAdShowActivity", "onNoAdError---------:" + adError.printStackTrace());
        mExitHandler.removeCallbacksAndMessages(null);
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        Log.i("SplashAdShowActivity", "onAdShow:\n" + adInfo.toString());
        // Only cancels the timer; leaving the screen now waits for onAdDismiss.
        mExitHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        Log.i("SplashAdShowActivity", "onAdClick:\n" + adInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + adInfo.toString());
        jumpToMainActivity();
    }

    /**
     * Starts TomatoEnter and finishes this activity, so back navigation does not return to the
     * splash screen.
     */
    public void jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true;
            Intent intent = new Intent(this, TomatoEnter.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd stays null when no splash item was found or initTopon never ran, hence the
        // check.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    /**
     * A showPolicy of "0" skips the dialog. Any other value shows it unless the user already
     * agreed. On disagreement, "2" exits the process and other values only show a toast.
     */
    private void showDefaultPolicyDialog() {
        // 是否要展示默认的隐私政策弹窗
        String showPolicy = PropertyHelper.readConfig(AppConfig.getContext(), "showPolicy", "0");
        if (showPolicy.equals("0")) {
            requestPermissions();
            return;
        }
        PrivacyPolicyHelper helper = new PrivacyPolicyHelper.Builder(this)
                .callback(new IPrivacyPolicyCallback() {
            @Override
            public void onUserAgree() {
                // Posted to the main thread so requestPermissions and the UI work after it run
                // there, whichever thread delivers the callback.
                GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions();
                    }
                });
            }
            @Override
            public void onUserDisagree() {
                if (showPolicy.equals("2")) {
                    System.exit(0);
                } else {
                    GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SplashActivity.this, "您需要阅读并同意后才可以使用本应用", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
                }).build();
        // setUrls is called only when both URLs are configured; if either one is empty, the helper
        // is used without them.
        String userAgreementUrl = PropertyHelper.readConfig(AppConfig.getContext(), "userAgreementUrl", "");
        String privacyPolicyUrl = PropertyHelper.readConfig(AppConfig.getContext(), "privacyPolicyUrl", "");
        if (!userAgreementUrl.equals("") && !privacyPolicyUrl.equals("")) {
            helper.setUrls(userAgreementUrl, privacyPolicyUrl, "http://www.baidu.com");
        }

        // A user who agreed on an earlier launch goes straight to permissions without seeing the
        // dialog.
        if (helper.isUserAgreePolicy()) {
            requestPermissions();
        } else {
            helper.showDialog();
        }
    }
}
