package com.valvavia.internetbar.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log: Logcat, and for file() also a line in sdk.log in the app's files folder once
 * ValvaviaSdk is initialised.
 */
public final class LogUtils {
    public static final String TAG = "ValvaviaSdk";
    public static File logFile;

    public static void init(Context context) {
        logFile = new File(context.getFilesDir(), "sdk.log");
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void file(String msg) {
        file(TAG, msg);
    }

    public static synchronized void file(String tag, String msg) {
        Log.i(tag, msg);
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (Exception e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
