package com.caldalor.player.core;

/**
 * Listeners of the play core. SWPlayer reaches them through proxies of these interfaces.
 */
public final class PlayCallback {

    public interface PlayListener {
        void onPlayReady(boolean portrait);

        void onFirstFrameDrew();

        void onPlayError(int status, int errorFrom, int errorCode, String errorMessage);

        void onPlayReconnectStart(int count, int status, int errorFrom, int errorCode, String errorMessage);

        void onPlayReconnectSuccess();
    }

    public interface PlayPropertyChangedListener {
        void onQualityLevelChanged(int quality);

        void onResolutionLevelChanged(int resolution, int resolutionValue);

        void onBitrateChanged(int bitrate);

        void onFpsChanged(int fps);

        void onMaxIdrChanged(int maxIdr);

        void onEncodeTypeChanged(int encodeType);
    }

    public interface PlayRealTimeListener {
        void onUpdateNetworkDelay(int delay);

        void onUpdateAVDetail(int fps, int bitrate, int audioPps, int videoPps);
    }
}
