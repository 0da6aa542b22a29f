package com.caldalor.player.playinterface;

import android.app.Fragment;

import java.util.Map;

/**
 * Player interface for developers using the SDK。
 */
public interface ISWPlayer {

    /**
     * @return the player fragment
     */
    Fragment getFragment();

    /**
     * set the Play listener
     *
     * @param listener Please refer to the documentation {@link IPlayCallback.IPlayListener}
     */
    void setPlayListener(IPlayCallback.IPlayListener listener);

    /**
     * set the Play realtime listener
     *
     * @param listener Please refer to the documentation {@link IPlayCallback.IPlayRealTimeListener}
     */
    void setPlayRealTimeListener(IPlayCallback.IPlayRealTimeListener listener);

    /**
     * set the play property changed listener
     *
     * @param listener Please refer to the documentation
     *                 {@link IPlayCallback.IPlayPropertyChangedListener}
     */
    void setPlayPropertyChangedListener(IPlayCallback.IPlayPropertyChangedListener listener);

    /**
     * set the screen quality level
     *
     * @param quality quality level
     */
    void setQuality(int quality);

    /**
     * setting video frame rate
     *
     * @param fps frame rate
     */
    void setFps(int fps);

    /**
     * set the resolution level
     *
     * @param resolution resolution level
     */
    void setResolution(int resolution);

    /**
     * Set the bit rate of video streaming
     *
     * @param bitrate bit rate
     */
    void setBitrate(int bitrate);

    /**
     * Sends a back key event
     */
    void sendBackKeyEvent();

    /**
     * Sends a home key event
     */
    void sendHomeKeyEvent();

    /**
     * Sends a menu key event
     */
    void sendMenuKeyEvent();

    /**
     * start application
     *
     * @param appId   appID
     * @param cloudId virtual machine id
     * @param playerProperty player config,Please refer to the documentation {@link SWPlayerProperty}
     * @return start or not
     */
    boolean startPlay(String appId, String cloudId, SWPlayerProperty playerProperty);

    /**
     * start application
     *
     * @param appId appID
     * @param cloudId  virtual machine id
     * @param deviceCode  device code
     * @param remoteKey  remote key
     * @param appParam  startup parameter
     * @param playerProperty player config,Please refer to the documentation {@link SWPlayerProperty}
     * @return start or not
     */
    boolean startPlay(String appId, String cloudId, String deviceCode, String remoteKey,
                      Map<String, String> appParam, SWPlayerProperty playerProperty);

    /**
     * stop game and disconnect
     *
     * @param listener disconnect callback
     *                 {@link IPlayCallback.IDisconnectDeviceListener}
     */
    void stopPlay(IPlayCallback.IDisconnectDeviceListener listener);
}
