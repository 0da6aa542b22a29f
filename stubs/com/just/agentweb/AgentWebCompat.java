// Stand-in for AgentWeb (X5 flavour) on android.webkit.WebView.
package com.just.agentweb;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

public class AgentWebCompat {
    /** Gives each secondary process its own WebView data directory (a process may use only one). */
    public static void setDataDirectorySuffix(Context context) {
        if (context == null) return;
        String process = Application.getProcessName();
        if (process != null && !process.equals(context.getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(process.replace(context.getPackageName() + ":", ""));
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /** The X5 kernel is not there: the system WebView serves. */
    public static void initX5(Application application) {
    }
}
