// Stand-in for the TopOn (AnyThink) ad SDK, which is not served: loads succeed on the main looper and call the listeners in the order a real ad does.
package com.anythink.core.api;

public class ATAdInfo {
    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    public String getTopOnPlacementId() {
        return mPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + mPlacementId + "}";
    }
}
