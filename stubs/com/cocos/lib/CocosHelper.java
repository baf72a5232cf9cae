// Stand-in for the Cocos Creator 3 engine (com.cocos.lib), a host program that is not rebuilt here: it runs the Runnable and logs the script it is given.
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
