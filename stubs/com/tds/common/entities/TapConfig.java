// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public String clientId;
    public String clientToken;
    public String serverUrl;

    public static class Builder {
        private final TapConfig mConfig = new TapConfig();

        public Builder withAppContext(Context context) {
            return this;
        }

        public Builder withClientId(String clientId) {
            mConfig.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            mConfig.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            mConfig.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            return this;
        }

        public TapConfig build() {
            return mConfig;
        }
    }
}
