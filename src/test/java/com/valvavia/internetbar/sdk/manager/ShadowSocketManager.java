// Stand-in for the signalling library (libsignal) and the cloud PC behind it, which are hosts not
// rebuilt: a Robolectric shadow of SocketManager's native calls. initalize connects when given an
// address and a token and then reports, as the PC does, the connection, the service starting and
// ready, the video ready and connected; cutvideo answers "back home", cutlink "service ended",
// modifyquality the new quality. Keys and mouse actions are kept in the order sent. Messages arrive
// on the main looper.
package com.valvavia.internetbar.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SocketManager.class)
public class ShadowSocketManager {
    public static final List<int[]> keys = new ArrayList<>();
    public static final List<int[]> mice = new ArrayList<>();
    public static JniCallback callback;
    public static String ip;
    public static int quality;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void reset() {
        keys.clear();
        mice.clear();
        callback = null;
        ip = null;
    }

    private static void send(String msg) {
        final JniCallback target = callback;
        if (target != null) {
            MAIN.post(() -> target.onNetworkMsg(msg));
        }
    }

    @Implementation
    protected int initalize(String ip, int port, long acId, String token, int width, int height, int platformId, int gameCode, int quality, JniCallback callback) {
        ShadowSocketManager.callback = callback;
        ShadowSocketManager.quality = quality;
        if (ip == null || token == null) {
            send("{\"type\":1}");
            return -1;
        }
        ShadowSocketManager.ip = ip;
        send("{\"type\":2}");
        send("{\"type\":268566530,\"ret\":1}");
        send("{\"type\":268566530,\"ret\":2}");
        send("{\"type\":268566530,\"ret\":4}");
        send("{\"type\":268566530,\"ret\":5,\"ext\":{\"conn_time\":0}}");
        return 0;
    }

    @Implementation
    protected int restartvideo(JniCallback callback) {
        ShadowSocketManager.callback = callback;
        send("{\"type\":268566530,\"ret\":4}");
        return 0;
    }

    @Implementation
    protected void uninitalize() {
        ip = null;
    }

    @Implementation
    protected void cutvideo() {
        send("{\"type\":268566537}");
    }

    @Implementation
    protected void cutlink(long acId) {
        send("{\"type\":268566534,\"ret\":0}");
    }

    @Implementation
    protected void modifyquality(int quality) {
        ShadowSocketManager.quality = quality;
        send("{\"type\":268566536,\"ext\":{\"quality\":" + quality + "}}");
    }

    @Implementation
    protected void keyboard(int key, int modifier, int down) {
        keys.add(new int[]{key, modifier, down});
    }

    @Implementation
    protected void mouse(int type, int button, int x, int y, int dx, int dy, int relative, int down) {
        mice.add(new int[]{type, button, x, y, dx, dy, relative, down});
    }
}
