/*
 * Holds the stream settings handed to NativePlayer.start as a plain mutable object with public
 * fields and matching accessors. The constants name the level and encoder codes, with 0 as the
 * default for each. SWPlayEngine keeps the instance it was started with and passes it again on
 * every reconnect, so changes made to it afterwards are seen by the next reconnect. The logging
 * flag is static and shared by all instances.
 */
package com.caldalor.player.core;

public class SWPlayProperty {

    /**
     * SWPlayEngine.setQuality accepts only levels 1 to 4 at runtime, so level 0 is only usable at
     * start.
     */
    public static final int QUALITY_LEVEL_DEFAULT = 0;
    public static final int QUALITY_LEVEL_HD = 1;
    public static final int QUALITY_LEVEL_ORDINARY = 2;
    public static final int QUALITY_LEVEL_HS = 3;
    public static final int QUALITY_LEVEL_LS = 4;
    public static final int ENCODE_TYPE_DEFAULT = 0;
    public static final int ENCODE_TYPE_X264 = 1;
    public static final int ENCODE_TYPE_VPU = 2;
    /**
     * SWPlayEngine.setResolution accepts only levels 1 to 4 at runtime, so level 0 is only usable
     * at start.
     */
    public static final int RESOLUTION_LEVEL_DEFAULT = 0;
    /**
     * 720 * 1280
     */
    public static final int RESOLUTION_LEVEL_720_1280 = 1;
    /**
     * 480 * 800
     */
    public static final int RESOLUTION_LEVEL_480_800 = 2;
    /**
     * 366 * 610
     */
    public static final int RESOLUTION_LEVEL_366_610 = 3;
    /**
     * 288 * 480
     */
    public static final int RESOLUTION_LEVEL_288_480 = 4;

    /**
     * 清晰度等级，取值见 QUALITY_LEVEL_*
     */
    public int qualityLevel = SWPlayProperty.QUALITY_LEVEL_DEFAULT;
    /**
     * 编码方式，取值见 ENCODE_TYPE_*
     */
    public int encodeType = SWPlayProperty.ENCODE_TYPE_DEFAULT;
    /**
     * 分辨率，取值见 RESOLUTION_LEVEL_*
     */
    public int resolutionLevel = SWPlayProperty.RESOLUTION_LEVEL_DEFAULT;
    /**
     * 是否播放声音
     */
    public boolean enableAudio = true;

    /**
     * 比特率
     */
    public int bitrate = 0;

    /**
     * Defaults to 0 like bitrate; the runtime setters in SWPlayEngine reject 0 or below, so 0 can
     * only arrive through this object.
     */
    public int fps = 0;

    /**
     * Defaults to -1, unlike the other numeric settings, which default to 0.
     */
    public int maxIdr = -1;
    public boolean enableAVDetail = true;
    public boolean enableShowDelay = true;

    /**
     * 扩展字段
     */
    public String exInfo;

    /**
     * Static, so one value applies to all instances at once.
     */
    public static boolean sEnableLog = true;

    public static void setEnableLog(boolean enable) {
        sEnableLog = enable;
    }

    public static boolean isEnableLog() {
        return sEnableLog;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getMaxIdr() {
        return maxIdr;
    }

    public boolean isEnableAVDetail() {
        return enableAVDetail;
    }

    public boolean isEnableShowDelay() {
        return enableShowDelay;
    }

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String data) {
        this.exInfo = data;
    }

    public void setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    /**
     * Stores its argument in resolutionLevel.
     */
    public void setResolutionLevel(int qualityLevel) {
        this.resolutionLevel = qualityLevel;
    }

    public void setEnableAudio(boolean toPlay) {
        this.enableAudio = toPlay;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setMaxIdr(int maxIdr) {
        this.maxIdr = maxIdr;
    }

    public void setEnableAVDetail(boolean enable) {
        this.enableAVDetail = enable;
    }

    public void setEnableShowDelay(boolean enable) {
        this.enableShowDelay = enable;
    }
}
