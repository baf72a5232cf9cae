// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tapsdk.antiaddiction;

public class Config {
    public final String clientId;

    private Config(String clientId) {
        this.clientId = clientId;
    }

    public static class Builder {
        private String mClientId;

        public Builder withClientId(String clientId) {
            mClientId = clientId;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config(mClientId);
        }
    }
}
