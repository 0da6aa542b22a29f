package com.caldalor.player.core;

import android.util.Log;

/**
 * Log of the play core. Each line goes to the listener set by SWPlayLoader, or to Logcat while
 * none is set.
 */
public final class CoreLog {

    public interface LogListener {
        void onLog(int priority, String tag, String message, Throwable throwable);
    }

    public static volatile LogListener listener;

    public final String tag;

    private CoreLog(String tag) {
        this.tag = tag;
    }

    public static CoreLog forTag(String tag) {
        return new CoreLog(tag);
    }

    public static void setLogListener(LogListener l) {
        listener = l;
    }

    public void info(String message) {
        log(Log.INFO, message, null);
    }

    public void warn(String message, Throwable t) {
        log(Log.WARN, message, t);
    }

    public void error(String message) {
        log(Log.ERROR, message, null);
    }

    public void error(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    private void log(int priority, String message, Throwable t) {
        LogListener l = listener;
        if (l != null) {
            l.onLog(priority, tag, message, t);
        } else {
            Log.println(priority, tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
        }
    }
}
