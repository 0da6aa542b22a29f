/*
 * Captures device facts when constructed: the Android release string and the status bar height
 * converted from px to dp. It also holds a platform code that defaults to 1, and setters can
 * override each value afterwards.
 */
package com.valvavia.sly.android.api;

import android.os.Build;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;

public class DDSystemInfo {
    String  version;
    int statusBarHeight;
    int platform=1;

    public DDSystemInfo() {
        String v = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE becomes "UNKNOWN", so getVersion returns null only after
        // setVersion(null).
        if (v==null){
            this.version = "UNKNOWN";
        }else {
            this.version=v;
        }
        this.statusBarHeight= SizeUtils.px2dp(BarUtils.getStatusBarHeight());

    }

    public int getPlatform() {
        return platform;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getVersion() {
        return version;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
