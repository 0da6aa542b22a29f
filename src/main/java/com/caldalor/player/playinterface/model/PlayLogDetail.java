package com.caldalor.player.playinterface.model;

import com.caldalor.player.core.PlayStatistics;

/**
 * What a play log tells of one play: the core's figures, how long it ran and on what device.
 */
public class PlayLogDetail {
    public PlayStatistics statistic;
    public int playDuration;
    public String packageName;
    public String orientation;
    public String deviceModel;
    public String deviceBrand;
    public String systemVersion;
    public String deviceId;
    public String networkType;

    public void setStatistic(PlayStatistics statistic) {
        this.statistic = statistic;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
