// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.taptap.sdk;

import android.app.Activity;
import android.util.Log;

public class TapLoginHelper {
    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);
        void onLoginCancel();
        void onLoginError(AccountGlobalError error);
    }

    private static TapLoginResultCallback mCallback;
    private static Profile mProfile;

    public static void init(Activity activity, String clientId) {
        Log.i("TapTap", "login init " + clientId);
    }

    public static Profile getCurrentProfile() {
        return mProfile;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        mCallback = callback;
    }

    public static void startTapLogin(Activity activity, String... permissions) {
        mProfile = new Profile();
        Log.i("TapTap", "login " + mProfile.getOpenid());
        mCallback.onLoginSuccess(new AccessToken());
    }
}
