package com.valvavia.iyoucloud.bean;

import java.io.Serializable;

/**
 * The signed-in account as the backend returns it.
 */
public class User implements Serializable {
    public String uid;
    public String nickname;
    public String avatar;
    public String cellphone;
    public String balance;
    public String birthday;
    public String display_name;
    public String weburl_prefix;
    public String level;
    public int point;
    public int sex;
    public boolean sign;
    public String registered_at;
    public String invitation_code;
    /** The third-party sign-in's passport, sent back when that account binds a phone. */
    public String passport;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getWeburl_prefix() {
        return weburl_prefix;
    }

    public String getLevel() {
        return level;
    }

    public int getPoint() {
        return point;
    }

    public int getSex() {
        return sex;
    }

    public boolean isSign() {
        return sign;
    }

    public String getRegistered_at() {
        return registered_at;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public String getPassport() {
        return passport;
    }
}
