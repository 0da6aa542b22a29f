package com.valvavia.sly.android.api;

/**
 * The room the H5 party page asks to share (from its __shareRoom data).
 */
public class DDPartyRoomShare {
    String roomId;
    String roomIcon;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomIcon() {
        return roomIcon;
    }
}
