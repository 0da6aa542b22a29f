// Stand-in for utilcode's LogUtils (full and shortened member names): writes to logcat. With one argument
// the text goes out under the tag "LogUtils"; with more, the first is the tag.
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {
    private static final Config CONFIG = new Config();

    public static final class Config {
        private boolean on = true;

        public Config setLogSwitch(boolean on) {
            this.on = on;
            return this;
        }
    }

    public static Config getConfig() {
        return CONFIG;
    }

    private static void log(int priority, Object... contents) {
        if (!CONFIG.on || contents == null) return;
        String tag = "LogUtils";
        int from = 0;
        if (contents.length > 1) {
            tag = String.valueOf(contents[0]);
            from = 1;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < contents.length; i++) {
            if (i > from) sb.append(' ');
            Object o = contents[i];
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        Log.println(priority, tag, sb.toString());
    }

    public static void d(Object... contents) { log(Log.DEBUG, contents); }
    public static void dTag(String tag, Object... contents) { log(Log.DEBUG, prepend(tag, contents)); }
    public static void e(Object... contents) { log(Log.ERROR, contents); }
    public static void eTag(String tag, Object... contents) { log(Log.ERROR, prepend(tag, contents)); }
    public static void i(Object... contents) { log(Log.INFO, contents); }
    public static void w(Object... contents) { log(Log.WARN, contents); }

    private static Object[] prepend(String tag, Object[] contents) {
        Object[] all = new Object[contents.length + 1];
        all[0] = tag;
        System.arraycopy(contents, 0, all, 1, contents.length);
        return all;
    }
}
