// Stand-in for the Haima cloud-play SDK: a play with a user and play arguments reports the SDK's scenes and statuses to the activity; nothing is streamed.
package com.haima.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.haima.hmcp.beans.UserInfo;
import com.haima.hmcp.enums.ErrorType;
import com.haima.hmcp.listeners.HmcpPlayerListener;
import com.haima.hmcp.utils.StatusCallbackUtil;

/**
 * Reports to the hosting activity when it is the player listener, as the SDK does, on the main
 * thread after the call: a play of a user's game gives the init scene, the stream started (status 2)
 * and the play scene; a reconnection gives status 8 and the play scene again; a release of a play
 * gives the stop (status 3). A play without a user (id and token) or without the game's name fails
 * in onError.
 */
public class HmcpVideoView extends FrameLayout {
    private final Handler reports = new Handler(Looper.getMainLooper());
    private UserInfo userInfo;
    private String configInfo;
    private Bundle playArgs;
    private boolean playing;

    public HmcpVideoView(Context context) {
        super(context);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HmcpPlayerListener listener() {
        return getContext() instanceof HmcpPlayerListener ? (HmcpPlayerListener) getContext() : null;
    }

    private void scene(String sceneId) {
        reports.post(() -> {
            HmcpPlayerListener l = listener();
            if (l != null) l.onSceneChanged("{\"sceneId\":\"" + sceneId + "\"}");
        });
    }

    private void status(int status) {
        reports.post(() -> {
            HmcpPlayerListener l = listener();
            if (l != null) l.HmcpPlayerStatusCallback("{\"" + StatusCallbackUtil.STATUS + "\":" + status + "}");
        });
    }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public void setConfigInfo(String configInfo) { this.configInfo = configInfo; }

    public void play(Bundle bundle) {
        playArgs = bundle;
        play();
    }

    public void play() {
        HmcpPlayerListener l = listener();
        if (l == null || playing) return;
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId) || TextUtils.isEmpty(userInfo.userToken)
                || playArgs == null || TextUtils.isEmpty(playArgs.getString("appName"))) {
            l.onError(ErrorType.INIT_FAILED, "missing user or play arguments");
            return;
        }
        playing = true;
        scene("init");
        status(2);
        scene("play");
    }

    public int getVideoLatency() { return 0; }

    public void backToGame() { }

    public void reconnection() {
        if (!playing) {
            play();
            return;
        }
        status(8);
        scene("play");
    }

    public void restartGame(int playTimeMs) { }

    public void release() {
        playArgs = null;
        if (!playing) return;
        playing = false;
        reports.removeCallbacksAndMessages(null);
        status(3);
    }

    public void onStart() { }

    public void onRestart(int delayMs) { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() {
        playArgs = null;
        playing = false;
        reports.removeCallbacksAndMessages(null);
    }
}
