package com.valvavia.sly.android.api;

/**
 * The uid and token the H5 room pages sign in with.
 */
public class LoginRoom {
    String uid;
    String token;

    public LoginRoom(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
