// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String content;
    private boolean sendToOnlineUserOnly = true;
    private CustomNotificationConfig config;

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public boolean isSendToOnlineUserOnly() { return sendToOnlineUserOnly; }

    public void setSendToOnlineUserOnly(boolean only) { this.sendToOnlineUserOnly = only; }

    public CustomNotificationConfig getConfig() { return config; }

    public void setConfig(CustomNotificationConfig config) { this.config = config; }
}
