// Stand-in for utilcode's ThreadUtils under its shortened name h1.
package com.blankj.utilcode.util;

public class h1 extends ThreadUtils {
    public static void c(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
