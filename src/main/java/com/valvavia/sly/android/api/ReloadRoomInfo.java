package com.valvavia.sly.android.api;

/**
 * The room the H5 party page switches to (__reloadRoom); password empty: none.
 */
public class ReloadRoomInfo {
    String roomId;
    String password;

    public ReloadRoomInfo(String roomId, String password) {
        this.roomId = roomId;
        this.password = password;
    }
}
