// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tapsdk.bootstrap.account;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.bootstrap.Callback;

import java.util.UUID;

public class TDSUser {
    private static TDSUser mCurrent;
    private final String mObjectId = UUID.randomUUID().toString();

    public static TDSUser currentUser() {
        return mCurrent;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... permissions) {
        mCurrent = new TDSUser();
        Log.i("TapTap", "login " + mCurrent.mObjectId);
        callback.onSuccess(mCurrent);
    }
}
