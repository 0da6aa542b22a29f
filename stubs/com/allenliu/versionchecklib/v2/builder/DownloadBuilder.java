// Stand-in for versionchecklib's DownloadBuilder: the settings of one update mission.
package com.allenliu.versionchecklib.v2.builder;

public class DownloadBuilder {
    public interface ForceUpdateListener {
        void onShouldForceUpdate();
    }

    private Integer newestVersionCode;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder setNewestVersionCode(Integer versionCode) {
        newestVersionCode = versionCode;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public Integer getNewestVersionCode() {
        return newestVersionCode;
    }

    public ForceUpdateListener getForceUpdateListener() {
        return forceUpdateListener;
    }
}
