package com.quavoto.plugins.platform;

public abstract class PlatformBase {
    /**
     * 把名为 name 的结果交给游戏
     */
    public abstract void sendResult(String name, String value);
}
