// Stand-in for the Cocos Creator Android runtime (CocosActivity in the form this app builds on): no game engine runs; the surface is only laid out.
package com.cocos.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CocosHelper {
    private static final ExecutorService gameThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GameThread"));
    private static String resRootPath;

    public static void runOnGameThread(Runnable runnable) {
        gameThread.execute(runnable);
    }

    public static void setDefaultResRootPath(String path) {
        resRootPath = path;
    }

    public static String getDefaultResRootPath() {
        return resRootPath;
    }
}
