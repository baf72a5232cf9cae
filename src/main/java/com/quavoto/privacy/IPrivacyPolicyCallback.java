package com.quavoto.privacy;

public interface IPrivacyPolicyCallback {
    public void onUserAgree();
    public void onUserDisagree();
}
