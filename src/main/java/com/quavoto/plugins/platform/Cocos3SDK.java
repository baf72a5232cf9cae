/*
 * Delivers plugin results to the Cocos JavaScript layer: sendResult builds a PluginAPI.onResult
 * call, and callJs queues it onto the engine's game thread; engine classes are looked up by
 * reflection, so any failure only prints a stack trace.
 */
package com.quavoto.plugins.platform;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class Cocos3SDK  extends PlatformBase {


    private void callJs(final String script) {
        try {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        Class<?> fromName = Class.forName("com.cocos.lib.CocosJavascriptJavaBridge");
                        Method m = fromName.getMethod("evalString", String.class);
                        m.invoke(null, script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            Class<?> fromName = Class.forName("com.cocos.lib.CocosHelper");
            Method m = fromName.getMethod("runOnGameThread", Runnable.class);
            m.invoke(null, r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendResult(String name, String value) {
        // JSONObject.quote wraps each argument in double quotes and escapes quotes and
        // backslashes, so text containing a quote still yields a valid JS string literal.
        callJs("PluginAPI.onResult(" + JSONObject.quote(name) + "," + JSONObject.quote(value) + ")");
    }
}
