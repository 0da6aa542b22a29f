package com.caldalor.player.playinterface;

import com.caldalor.player.playinterface.model.QueueAppInfo;

/**
 * Play callback interfaces, developers can implement these
 * interfaces when they use the SDK
 */
public final class IPlayCallback {

    /**
     * Play status callbacks
     */
    public interface IPlayListener {
        /**
         * Play started callback
         *
         * @param playType play type
         */
        void onPlayStarted(int playType);

        /**
         * Stream status
         *
         * @param ready whether the stream is ready
         */
        void onPlayReady(boolean ready);
        /**
         * Callback when the player or the connection goes wrong
         *
         * @param event event of the error
         * @param errlev error level
         * @param errcode error code
         * @param msg error message
         */
        void onPlayError(int event, int errlev, int errcode, String msg);

        /**
         * Callback when the game starts reconnecting
         *
         * @param currentWaitMs the reconnection countdown time.
         * @param errLev error level
         * @param errCode error code
         * @param leftTimes the reconnection times left
         * @param msg message
         */
        void onPlayReconnectStart(int currentWaitMs, int errLev, int errCode,
                                  int leftTimes, String msg);

        /**
         * Callback when reconnection is successful
         */
        void onPlayReconnectSuccess();
    }

    /**
     * Play real-time monitoring information
     */
    public interface IPlayRealTimeListener {
        /**
         * Real-time network delay
         *
         * @param latency Network delay
         * */
        void onUpdateNetworkDelay(int latency);
        /**
         * Real-time audio and video detail
         *
         * @param width video width
         * @param height video height
         * @param bitrate bit rate
         * @param fps  frames per second
         */
        void onUpdateAVDetail(int width, int height, int bitrate, int fps);
    }

    /**
     * Callbacks when play properties change
     */
    public interface IPlayPropertyChangedListener {

        /**
         * Video quality level changed
         *
         * @param quality video quality level
         */
        void onQualityLevelChanged(int quality);

        /**
         * Video resolution level changed
         *
         * @param resolution resolution level
         * @param resolutionValue  resolution value
         */
        void onResolutionLevelChanged(int resolution, int resolutionValue);

        /**
         * Video bit rate changed
         *
         * @param bitrate bit rate
         */
        void onBitrateChanged(int bitrate);

        /**
         * Video frame rate changed
         *
         * @param fps video frame rate
         */
        void onFpsChanged(int fps);

        /**
         * MAX IDR interval changed.
         *
         * @param maxIdr max IDR interval
         */
        void onMaxIdrChanged(int maxIdr);

        /**
         * Encode mode changed.
         *
         * @param encodeType  encode type
         */
        void onEncodeTypeChanged(int encodeType);
    }

    /**
     * Play Time Monitor Information
     */
    public interface IPlayTimeListener {

        /**
         * Play time changed
         *
         * @param playTime play time
         */
        void onPlayTimeTick(long playTime);

        /**
         * Play time is over
         */
        void onPlayTimeOut();
    }

    /**
     * Queue server connection callback
     */
    public interface IPlayQueueConnectListener {
        /**
         * clientTime is passed through as given to the listener. The code here does not define its
         * unit or its base.
         */
        void onQueueConnectSuccess(QueueAppInfo queueApp, long clientTime);

        /**
         * Fired instead of onQueueConnectSuccess when the queue server connection fails. msg
         * carries the reason.
         */
        void onQueueConnectError(QueueAppInfo queueApp, String msg);
    }

    /**
     * Queue progress callbacks. Register them through SWPlayQueue.setPlayQueueListener or
     * SWPlayQueue.startQueue.
     */
    public interface IPlayQueueListener {
        /**
         * cloudIp and cloudPort give the cloud endpoint that the queue hands out. cloudPort is a
         * long, so an implementer narrowing it to an int socket port must check that it fits in
         * 0..65535.
         */
        void onQueueSuccess(QueueAppInfo queueApp, String cloudIp, long cloudPort);

        /**
         * Called when queueing fails. queueApp identifies the app the request was for, so one
         * listener can serve several apps.
         */
        void onQueueError(QueueAppInfo queueApp, String msg);

        /**
         * waitTimeMs is in milliseconds and may be reported repeatedly while the client stays in
         * the queue.
         */
        void onQueueWait(QueueAppInfo queueApp, long waitTimeMs);
    }

    /**
     * Bind Device Callback
     */
    public interface IBindDeviceListener {

        /**
         * Bind Device Successfully
         */
        void onBindDeviceSuccess(String uuId);

        /**
         * Bind Device Failed
         *
         * @param errCode Bind Device failed error code
         * @param errMsg It's used to specify the reason of failed.
         */
        void onBindDeviceError(int errCode, String errMsg);
    }


    /**
     * disconnected device callback
     */
    public interface IDisconnectDeviceListener {

        /**
         * disconnected device success callback
         */
        void onDisconnectDeviceSuccess();

        /**
         * disconnected device error callback.
         *
         * @param errCode Disconnect Device failed error code
         * @param errMsg It's used to specify the reason of failed.
         */
        void onDisconnectDeviceError(int errCode, String errMsg);
    }


    /**
     * unbind device callback
     */
    public interface IUnbindDeviceListener {

        /**
         * unbind device success callback
         */
        void onUnbindDeviceSuccess();

        /**
         * unbind device error callback.
         *
         * @param errCode Unbind Device failed error code
         * @param errMsg It's used to specify the reason of failed.
         */
        void onUnbindDeviceError(int errCode, String errMsg);
    }
}
