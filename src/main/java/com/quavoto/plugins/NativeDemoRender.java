package com.quavoto.plugins;

public class NativeDemoRender {
}
