package com.caldalor.player.playinterface.model;

/**
 * One play level offered by the play service (1 high, 2 middle, 3 low) and its stream settings.
 */
public class PlayConfig {
    public int playLevel;
    public int fps;
    public int resolution;
    public int bitrate;
    public int encodeType;
    public int maxIdr = -1;
    public boolean enableAudio = true;
    public boolean isDefault;

    public int getPlayLevel() {
        return playLevel;
    }

    public int getFps() {
        return fps;
    }

    public int getResolution() {
        return resolution;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getMaxIdr() {
        return maxIdr;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
