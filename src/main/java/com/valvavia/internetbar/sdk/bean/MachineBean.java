/*
 * Plain mutable record of one machine's details: a token, client and ac ids, a network address,
 * game ids and codes, an online time and an index. Every field is public with a matching getter
 * and setter, and nothing is validated, so any range checks are up to callers.
 */
package com.valvavia.internetbar.sdk.bean;

public class MachineBean {

    public String token;
    public int gameId;
    public String clientId;
    public String acId;
    public String ip;
    /**
     * An int here, whereas ConnectServiceBean keeps its port as a String, so copying between them
     * needs a conversion.
     */
    public int port;
    public int gameCode;
    public int platformId;
    /**
     * A long, unlike the other numeric fields, so it can hold values beyond the int range.
     */
    public long onlineTime;
    public int index;

    public String getAcId() {
        return acId;
    }

    public String getClientId() {
        return clientId;
    }

    public int getGameCode() {
        return gameCode;
    }

    public int getGameId() {
        return gameId;
    }

    public int getIndex() {
        return index;
    }

    public String getIp() {
        return ip;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setGameCode(int gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
