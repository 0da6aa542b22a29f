package com.valvavia.analytics.android.sdk.mode;

/**
 * A crash record: the device and app fields of a record plus the crash reason.
 */
public class AppCrashBean extends AppBaseBeanV2 {
    private String crashed_reason;

    public String getCrashed_reason() {
        return crashed_reason;
    }

    public void setCrashed_reason(String crashed_reason) {
        this.crashed_reason = crashed_reason;
    }
}
