package com.valvavia.iyoucloud.bean;

/**
 * The data of account answers: the token issued on login, or the bind token of a third-party login
 * that still needs a phone.
 */
public class BaseBean {
    public String access_token;
    public String bind_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getBind_token() {
        return bind_token;
    }
}
