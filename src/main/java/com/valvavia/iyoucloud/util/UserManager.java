package com.valvavia.iyoucloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valvavia.iyoucloud.bean.User;

/**
 * Keeps the signed-in user, its tokens and the login state in SharedPreferences.
 */
public class UserManager {
    private static UserManager instance;
    private final SharedPreferences sp;
    private User user;

    private UserManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("iyoucloud_user", Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) instance = new UserManager(context);
        return instance;
    }

    public static UserManager get(Context context) {
        return getInstance(context);
    }

    public User getUser() {
        if (user == null) {
            String json = sp.getString("user", null);
            if (json != null) user = new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        sp.edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }

    public void saveUser(User user) {
        setUser(user);
    }

    public String getToken() {
        return sp.getString("token", null);
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public void saveToken(String token) {
        setToken(token);
    }

    /** The login's access token: the same value as the token. */
    public String getAccessToken() {
        return getToken();
    }

    public void setAccessToken(String accessToken) {
        setToken(accessToken);
    }

    public void saveAccessToken(String accessToken) {
        setAccessToken(accessToken);
    }

    public String getWxCode() {
        return sp.getString("wx_code", null);
    }

    public void setWxCode(String wxCode) {
        sp.edit().putString("wx_code", wxCode).apply();
    }

    public String getWxLoginType() {
        return sp.getString("wx_login_type", null);
    }

    public void setWxLoginType(String type) {
        sp.edit().putString("wx_login_type", type).apply();
    }

    public String getLoginFrom() {
        return sp.getString("login_from", null);
    }

    public void setLoginFrom(String from) {
        sp.edit().putString("login_from", from).apply();
    }

    public void setThirdLogin(boolean thirdLogin) {
        sp.edit().putBoolean("third_login", thirdLogin).apply();
    }

    public void setLoginPending(boolean pending) {
        sp.edit().putBoolean("login_pending", pending).apply();
    }

    public boolean isLoginPending() {
        return sp.getBoolean("login_pending", false);
    }

    public boolean shouldShowGuide() {
        return sp.getBoolean("show_login_guide", true);
    }

    public void setShowLoginGuide(boolean show) {
        sp.edit().putBoolean("show_login_guide", show).apply();
    }
}
