// Stand-in for the native play library (libplay-engine) and the device that shows its stream, which
// are hosts not rebuilt: a Robolectric shadow of NativePlayer's native methods. A start is taken (0)
// for a non-empty address and remembered, each property set is kept and confirmed to the listener as
// the library does, stop ends the start. Once a start is taken, as on a real stream: the play view
// (PlayFragment's TextureView) gets its surface as a device gives a shown TextureView one (Robolectric
// makes none), a frame is drawn to that surface and the view told of it, so the fragment reports its
// first frame; and the network delay is measured, by timing a connection to the play service's host
// and port, and reported to the listener.
package com.caldalor.player.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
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
        new Handler(Looper.getMainLooper()).post(() -> drawFrame(url));
        new Thread(() -> measureDelay(url)).start();
        return 0;
    }

    /** The first picture of the stream, on the play view of the engine that listens, if it shows one. */
    private void drawFrame(String started) {
        if (!started.equals(url) || !(listener instanceof SWPlayEngine)) {
            return;
        }
        PlayFragment fragment = ((SWPlayEngine) listener).playFragment;
        TextureView view = fragment.textureView;
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        // a device gives a shown TextureView its texture when it first draws the view
        SurfaceTexture texture = view.getSurfaceTexture();
        if (texture == null) {
            texture = new SurfaceTexture(false);
            view.setSurfaceTexture(texture);
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        }
        // the picture goes to the surface made on it (one Robolectric's native graphics backs with no buffer
        // stays undrawn), and the view is told of the new frame
        Surface surface = fragment.getSurface();
        if (surface != null && surface.isValid()) {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.DKGRAY);
            surface.unlockCanvasAndPost(canvas);
        }
        view.getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
    }

    /** The time a connection to the play service takes, in ms; nothing is reported when it can't be reached. */
    private void measureDelay(String started) {
        URI service = URI.create(started);
        int port = service.getPort() != -1 ? service.getPort() : "https".equals(service.getScheme()) ? 443 : 80;
        long begin = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(service.getHost(), port), 5000);
        } catch (IOException e) {
            return;
        }
        int delay = (int) ((System.nanoTime() - begin) / 1_000_000);
        if (started.equals(url) && listener != null) {
            listener.onUpdateNetworkDelay(delay);
        }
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
