// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();
    void onBannerFailed(AdError adError);
    void onBannerClicked(ATAdInfo entity);
    void onBannerShow(ATAdInfo entity);
    void onBannerClose(ATAdInfo entity);
    void onBannerAutoRefreshed(ATAdInfo entity);
    void onBannerAutoRefreshFail(AdError adError);
}
