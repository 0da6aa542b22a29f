package com.valvavia.analytics.android.sdk.mode;

/**
 * A record to report, and the crash reason when it reports a crash.
 */
public class AppCommonBean {
    private AppBaseBeanV2 appBaseBeanV2 = new AppBaseBeanV2();
    private String crashed_reason;

    public AppBaseBeanV2 getAppBaseBeanV2() {
        return appBaseBeanV2;
    }

    public void setAppBaseBeanV2(AppBaseBeanV2 appBaseBeanV2) {
        this.appBaseBeanV2 = appBaseBeanV2;
    }

    public String getCrashed_reason() {
        return crashed_reason;
    }

    public void setCrashed_reason(String crashed_reason) {
        this.crashed_reason = crashed_reason;
    }
}
