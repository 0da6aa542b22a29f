/*
 * Typed form of the data a connect request returns: HttpUtils.requestConnect parses the reply into
 * this class and hands it to the page's onConnectInfo. @SerializedName maps the server's lowercase
 * or snake_case keys, such as acsign and platform_id, onto camel-case fields. Nothing here
 * validates or transforms a value; the class only stores and exposes what was parsed.
 */
package com.valvavia.internetbar.sdk.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ConnectServiceBean {

    public String ip;
    /**
     * Kept as a String, unlike the int port in MachineBean, so any numeric use needs parsing by
     * the caller.
     */
    public String port;
    @SerializedName("acid")
    public String acId;
    @SerializedName("acsign")
    public String acSign;
    public String gid;
    /**
     * Left as a raw Gson JsonObject, so its inner keys are read by whoever consumes it rather than
     * mapped here.
     */
    @SerializedName("user_info")
    public JsonObject userInfo;
    public String sign;
    @SerializedName("platform_id")
    public int platformId;
    @SerializedName("game_id")
    public int gameId;
    @SerializedName("app_channel")
    public String appChannel;
    @SerializedName("c_token")
    public String cToken;
    @SerializedName("pkg_name")
    public String pkgName;
    public int type;

    public String getAcId() {
        return acId;
    }

    public String getAcSign() {
        return acSign;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGid() {
        return gid;
    }

    public String getIp() {
        return ip;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPort() {
        return port;
    }

    public String getSign() {
        return sign;
    }

    public int getType() {
        return type;
    }

    public JsonObject getUserInfo() {
        return userInfo;
    }

    public String getcToken() {
        return cToken;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setAcSign(String acSign) {
        this.acSign = acSign;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(JsonObject userInfo) {
        this.userInfo = userInfo;
    }

    public void setcToken(String cToken) {
        this.cToken = cToken;
    }
}
