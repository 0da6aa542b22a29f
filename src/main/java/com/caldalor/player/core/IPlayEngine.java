package com.caldalor.player.core;

import android.app.Fragment;

import java.util.Map;

/**
 * The play core as SWPlayer sees it; SWPlayLoader names the class that implements it.
 */
public interface IPlayEngine {
    void setEnablePlay(boolean enablePlay);

    boolean isEnablePlay();

    Fragment getFragment();

    PlayStatistics getStatisticV2();

    boolean startPlay(String sourceId, String url, SWPlayProperty playProperty);

    boolean startPlay(String sourceId, String url, String activity, String data, Map<String, String> extra, SWPlayProperty playProperty);

    void stopPlay();

    void sendHomeKeyEvent();

    void sendMenuKeyEvent();

    void sendBackKeyEvent();

    void setQuality(int qualityLevel);

    void setFps(int fps);

    void setBitrate(int bitrate);

    void setResolution(int resolutionLevel);

    void setGrayMode(boolean grayMode);

    boolean isGrayMode();

    void setPlayListener(PlayCallback.PlayListener playListener);

    void setPlayPropertyChangedListener(PlayCallback.PlayPropertyChangedListener listener);

    void setPlayRealTimeListener(PlayCallback.PlayRealTimeListener listener);

    void enableStatistic(boolean enable);
}
