// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomData implements Serializable {
    private final String roomId;
    private String account;
    private String token;
    private String nick;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() { return roomId; }

    public String getAccount() { return account; }

    public String getToken() { return token; }

    public String getNick() { return nick; }

    public void setNick(String nick) { this.nick = nick; }

    /** Enters with its own account instead of the IM login. */
    public void setIndependentMode(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
