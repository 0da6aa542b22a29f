package com.caldalor.player.playinterface.model;

/**
 * The game a queue is for.
 */
public class QueueAppInfo {
    public String appId;
    public String imgId;

    public QueueAppInfo(String appId, String imgId) {
        this.appId = appId;
        this.imgId = imgId;
    }

    public String getAppId() {
        return appId;
    }

    public String getImgId() {
        return imgId;
    }
}
