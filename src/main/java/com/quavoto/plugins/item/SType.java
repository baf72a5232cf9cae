package com.quavoto.plugins.item;

public enum SType {
    OpenScreen,
    RewardVideo,
    Interstitial,
    Banner,
    Native
}
