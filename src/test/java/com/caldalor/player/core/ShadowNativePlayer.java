// Stand-in for the native play library (libplay-engine), which is a host not rebuilt: a Robolectric
// shadow of NativePlayer's native methods. A start is taken (0) for a non-empty address and
// remembered, each property set is kept and confirmed to the listener as the library does, stop ends
// the start; no stream is received, so no frames arrive.
package com.caldalor.player.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativePlayer.class)
public class ShadowNativePlayer {
    private static final AtomicLong NEXT = new AtomicLong(1);

    public String url;
    public String clientId;
    public final Map<String, Integer> properties = new HashMap<>();
    public NativePlayer.NativePlayerListener listener;

    @Implementation
    protected static boolean globalNativeInit() {
        return true;
    }

    @Implementation
    protected static int nativeGetVersionCode() {
        return 1;
    }

    @Implementation
    protected static String nativeGetVersionName() {
        return "host";
    }

    @Implementation
    protected long nativeInit() {
        return NEXT.getAndIncrement();
    }

    @Implementation
    protected void nativeFinalize(long ptr) {
    }

    @Implementation
    protected int nativeSendKeyEvent(int action, int keyCode, long ptr) {
        return url == null ? -1 : 0;
    }

    @Implementation
    protected int nativeSendTouchEvent(int action, int count, int[] x, int[] y, float[] pressure, long ptr) {
        return url == null ? -1 : 0;
    }

    @Implementation
    protected void nativeSetListener(NativePlayer.NativePlayerListener l, long ptr) {
        listener = l;
    }

    @Implementation
    protected int nativeSetProperty(String key, int value, long ptr) {
        if (url == null) {
            return -1;
        }
        properties.put(key, value);
        if (listener != null) {
            listener.onPlayPropertyChanged(key, value, 0);
        }
        return 0;
    }

    @Implementation
    protected int nativeStart(String url, String clientId, SWPlayProperty defaultSetting, long ptr) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        this.clientId = clientId;
        return 0;
    }

    @Implementation
    protected int nativeStartEx(String url, String clientId, String extra, SWPlayProperty defaultSetting, long ptr) {
        return nativeStart(url, clientId, defaultSetting, ptr);
    }

    @Implementation
    protected int nativeStop(long ptr) {
        url = null;
        return 0;
    }
}
