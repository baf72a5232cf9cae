package com.quavoto.plugins.callbacks;

public interface StringResultCB {
    public void OnResult(String result);
}
