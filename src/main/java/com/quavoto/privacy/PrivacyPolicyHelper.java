package com.quavoto.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 隐私政策弹窗：同意后记住，不同意时弹窗保留
 */
public class PrivacyPolicyHelper {
    private final Activity mActivity;
    private final IPrivacyPolicyCallback mCallback;
    private String mAgreementUrl = "";
    private String mPrivacyUrl = "";
    private String mThirdUrl = "";

    private PrivacyPolicyHelper(Builder builder) {
        mActivity = builder.mActivity;
        mCallback = builder.mCallback;
    }

    public void setUrls(String agreementUrl, String privacyUrl, String thirdUrl) {
        mAgreementUrl = agreementUrl;
        mPrivacyUrl = privacyUrl;
        mThirdUrl = thirdUrl;
    }

    private SharedPreferences getSp() {
        return mActivity.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE);
    }

    public boolean isUserAgreePolicy() {
        return getSp().getBoolean("agree", false);
    }

    private static String link(String url, String name) {
        return url.isEmpty() ? name : "<a href=\"" + url + "\">" + name + "</a>";
    }

    public void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("用户协议与隐私政策")
                .setMessage(Html.fromHtml("请您仔细阅读" + link(mAgreementUrl, "《用户协议》") + "、"
                        + link(mPrivacyUrl, "《隐私政策》") + "和" + link(mThirdUrl, "《第三方SDK列表》")
                        + "，同意后开始使用本应用。", Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton("同意", null)
                .setNegativeButton("不同意", null)
                .setCancelable(false)
                .create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            getSp().edit().putBoolean("agree", true).apply();
            dialog.dismiss();
            mCallback.onUserAgree();
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> mCallback.onUserDisagree());
    }

    public static class Builder {
        private final Activity mActivity;
        private IPrivacyPolicyCallback mCallback;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder callback(IPrivacyPolicyCallback callback) {
            mCallback = callback;
            return this;
        }

        public PrivacyPolicyHelper build() {
            return new PrivacyPolicyHelper(this);
        }
    }
}
