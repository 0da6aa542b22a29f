/*
 * Wraps one instance of the native playback engine: the constructor obtains a native handle, each
 * instance method passes that handle as the last argument to a matching native method, and
 * finalize releases it. The static wrappers around library-wide init and the version queries turn
 * a thrown Exception into a fallback value of false, -1 or an empty string. An integer result from
 * the native side counts as success only when it equals 0. Events come back through the
 * NativePlayerListener registered with setListener.
 */
package com.caldalor.player.core;

public class NativePlayer {

	public static final String NATIVE_LIB_NAME = "play-engine";

    /**
     * Evaluates to "libplay-engine.so".
     */
    public static final String FULL_LIB_NAME = "lib" + NATIVE_LIB_NAME + ".so";


    /**
     * Handle returned by nativeInit and handed to every native instance call; finalize sets it to
     * 0 after releasing it, so any call after finalization passes 0.
     */
    public long mNativePtr;

    /**
     * Events the native engine reports back; SWPlayEngine implements it and forwards most events
     * to its main-thread handler.
     */
    public interface NativePlayerListener {
        void onVideoDataReceived(byte[] data, int type);

        void onAudioDataReceived(byte[] data);

        void onScreenOrientationChanged(boolean portrait);

        void onUpdateVideoSize(int width, int height);

        void onPlayError(int status, int errorFrom, int errorCode, String errorMessage);

        void onPlayPropertyChanged(String name, int extra1, int extra2);

        void onUpdateAVDetail(int fps, int bps, int audioPps, int videoPps);

        void onUpdateNetworkDelay(int delay);

        void onCapTypeChanged(int capType);
    }

    /**
     * Only Exception subclasses are caught, so an Error such as UnsatisfiedLinkError still
     * propagates; any other failure returns false.
     */
    public static boolean initPlayer() {
        try {
            return globalNativeInit();
        } catch (Exception e) {
            return false;
        }
    }

    public static native boolean globalNativeInit();

    public static int versionCode() {
        try {
            return nativeGetVersionCode();
        } catch (Exception e) {
            return -1;
        }
    }

    public static native int nativeGetVersionCode();

    public static String versionName() {
        try {
            return nativeGetVersionName();
        } catch (Exception e) {
            return "";
        }
    }

    public static native String nativeGetVersionName();

    /**
     * Each instance owns its own native object, and creating a new NativePlayer does not release
     * an earlier one.
     */
    public NativePlayer() {
        mNativePtr = nativeInit();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            nativeFinalize(mNativePtr);
            mNativePtr = 0;
        } finally {
            super.finalize();
        }
    }

    public boolean sendKeyEvent(int action, int keyCode) {
        // A native return of 0 maps to true; every other code maps to false.
        int ret = nativeSendKeyEvent(action, keyCode, mNativePtr);
        return ret == 0;
    }

    public boolean sendTouchEvent(int action, int count, int[] x, int[] y, float[] pressure) {
        int ret = nativeSendTouchEvent(action, count, x, y, pressure, mNativePtr);
        return ret == 0;
    }

    public void setListener(NativePlayerListener l) {
        nativeSetListener(l, mNativePtr);
    }

    /**
     * The native status code is discarded, so callers cannot tell whether the property was
     * accepted.
     */
    public void setProperty(String key, int value) {
        nativeSetProperty(key, value, mNativePtr);
    }

    /**
     * 启动播放
     *
     * @param url            游戏串流URL
     * @param defaultSetting 默认视频设置
     * @return 是否正常启动
     */
    public boolean start(String url, String clientId, SWPlayProperty defaultSetting) {
        int ret = nativeStart(url, clientId, defaultSetting, mNativePtr);
        return ret == 0;
    }

    /**
     * Overload that also hands extra to the native start; SWPlayEngine passes a JSON string here.
     */
    public boolean start(String url, String clientId, String extra, SWPlayProperty defaultSetting) {
        int ret = nativeStartEx(url, clientId, extra, defaultSetting, mNativePtr);
        return ret == 0;
    }

    public void stop() {
        nativeStop(mNativePtr);
    }

    private native long nativeInit();

    private native void nativeFinalize(long ptr);

    private native int nativeSendKeyEvent(int action, int keyCode, long ptr);

    private native int nativeSendTouchEvent(int action, int count, int[] x, int[] y,
                                            float[] pressure, long ptr);

    private native void nativeSetListener(NativePlayerListener l, long ptr);

    private native int nativeSetProperty(String key, int value, long ptr);

    private native int nativeStart(String url, String clientId, SWPlayProperty defaultSetting,
                                   long ptr);

    private native int nativeStartEx(String url, String clientId, String extra,
                                     SWPlayProperty defaultSetting, long ptr);

    private native int nativeStop(long ptr);
}
