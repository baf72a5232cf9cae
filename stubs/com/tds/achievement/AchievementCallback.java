// Stand-in for the TapTap SDK 3.x, which is not served: sign-in succeeds with a new user id, the real-name check answers 500 (may play), achievements report init success and each update.
package com.tds.achievement;

public interface AchievementCallback {
    void onAchievementSDKInitSuccess();
    void onAchievementSDKInitFail(AchievementException e);
    void onAchievementStatusUpdate(TapAchievementBean achievementBean, AchievementException e);
}
