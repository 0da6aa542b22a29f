// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final String account;
    private StatusCode status = StatusCode.LOGINED;

    public EnterChatRoomResultData(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }

    public String getRoomId() { return roomId; }

    public String getAccount() { return account; }

    /** LOGINED while the room is entered, UNLOGIN once left. */
    public StatusCode getStatus() { return status; }

    public void setStatus(StatusCode status) { this.status = status; }
}
