package com.caldalor.player.playinterface;

import android.util.Log;

/**
 * Logcat logger of the play interface; setDebugMode switches every instance on or off.
 */
public final class Logger {
    public static volatile boolean enabled = true;

    public final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void debug(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public void info(String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public void warn(String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    public void error(String message, Throwable t) {
        if (enabled) {
            Log.e(tag, message, t);
        }
    }
}
