package com.valvavia.sly.android.sdk.bean;

/** Settings kept for every game: stream quality, microphone and the floating ball. */
public class GlobalGameConfig {
    public int quality;
    public int gameMicrophone;
    public boolean gameOptHideFloatBallView;
    public int decodeType;
    public int screenScaleType;
}
