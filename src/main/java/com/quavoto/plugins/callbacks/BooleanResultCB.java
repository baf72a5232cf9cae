package com.quavoto.plugins.callbacks;

public interface BooleanResultCB {
    public void OnResult(boolean result);
}
