// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;
    private final String attach;
    private final String revokeAccount;

    public RevokeMsgNotification(IMMessage message, String attach, String revokeAccount) {
        this.message = message;
        this.attach = attach;
        this.revokeAccount = revokeAccount;
    }

    public IMMessage getMessage() { return message; }

    public String getAttach() { return attach; }

    public String getRevokeAccount() { return revokeAccount; }
}
