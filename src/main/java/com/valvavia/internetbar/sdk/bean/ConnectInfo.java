/*
 * Mutable holder for one connection's settings: a client id, an action string, a level, game and
 * area ids, and two flags. Every field is public and also has a plain getter and setter, so
 * callers may read or write either way, and no value is checked or derived here.
 */
package com.valvavia.internetbar.sdk.bean;

public class ConnectInfo {

    public String clientId;
    public String action;
    public boolean restartVideo;
    public int level;
    public boolean gameFree;
    /**
     * appGameId and sdkGameId are separate ints with no link kept between them, so setting one
     * leaves the other unchanged.
     */
    public int appGameId;
    public int sdkGameId;
    public int sdkAreaId;


    public String getAction() {
        return action;
    }

    public int getAppGameId() {
        return appGameId;
    }

    public String getClientId() {
        return clientId;
    }

    public int getLevel() {
        return level;
    }

    public int getSdkAreaId() {
        return sdkAreaId;
    }

    public int getSdkGameId() {
        return sdkGameId;
    }

    public boolean isGameFree() {
        return gameFree;
    }

    public boolean isRestartVideo() {
        return restartVideo;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppGameId(int appGameId) {
        this.appGameId = appGameId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setGameFree(boolean gameFree) {
        this.gameFree = gameFree;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRestartVideo(boolean restartVideo) {
        this.restartVideo = restartVideo;
    }

    public void setSdkAreaId(int sdkAreaId) {
        this.sdkAreaId = sdkAreaId;
    }

    public void setSdkGameId(int sdkGameId) {
        this.sdkGameId = sdkGameId;
    }
}
