// Stand-in for VAP's ALog: whether the player logs.
package com.tencent.qgame.animplayer.util;

public class ALog {
    public static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }
}
