package com.valvavia.sly.android.sdk.bean;

/** The signal server connection a game start returns (session, host, stream and pad settings). */
public class ConnectBean {
    public long gameId;
    public long acid;
    public int platformId;
    public String sign;
    public String signalAddr;
    public String hostId;
    public String sessionId;
    public String hevc;
    public int rSensityType;
    public int hotVb;
    public boolean supportGamePad;
    public int supportGameAudio;
    public int shankMouseStatus;
    public int touchStatus;
    public int vbMs;
    public int usePhoneResolution;
}
