package com.valvavia.sly.android.sdk.bean;

/** What the app hands the game view to connect: the session token and serial and the game's settings. */
public class ConnectInfo implements java.io.Serializable {
    public String token;
    public String serial;
    public long acid;
    public long userId;
    public String channelId;
    public String extension;
    public String viewType;
    public int rts;
    public int attr;
    public Long gameId;
    public Long businessGameId;
    public String gameName;
    public String currentUseVkKey;
    public boolean supportGamePad;
    public boolean backGame;
    public boolean connectVkPad;
    public boolean tenantConnect;

    public String getExtension() {
        return extension;
    }

    public boolean isBackGame() {
        return backGame;
    }

    public boolean isConnectVkPad() {
        return connectVkPad;
    }

    public boolean isTenantConnect() {
        return tenantConnect;
    }

    public void setTenantConnect(boolean tenantConnect) {
        this.tenantConnect = tenantConnect;
    }
}
