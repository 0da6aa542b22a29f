// Stand-in for the Haima cloud-play SDK: the cloud service cannot be reached, so play ends in onError; nothing is streamed.
package com.haima.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.haima.hmcp.beans.UserInfo;
import com.haima.hmcp.enums.ErrorType;
import com.haima.hmcp.listeners.HmcpPlayerListener;

/** Reports to the hosting activity when it is the player listener, as the SDK does. */
public class HmcpVideoView extends FrameLayout {
    private UserInfo userInfo;
    private String configInfo;
    private Bundle playArgs;

    public HmcpVideoView(Context context) {
        super(context);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HmcpPlayerListener listener() {
        return getContext() instanceof HmcpPlayerListener ? (HmcpPlayerListener) getContext() : null;
    }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public void setConfigInfo(String configInfo) { this.configInfo = configInfo; }

    public void play(Bundle bundle) {
        playArgs = bundle;
        play();
    }

    public void play() {
        HmcpPlayerListener l = listener();
        if (l == null) return;
        if (userInfo == null || playArgs == null) l.onError(ErrorType.INIT_FAILED, "missing user or play arguments");
        else l.onError(ErrorType.NETWORK, "cloud service unreachable");
    }

    public int getVideoLatency() { return 0; }

    public void backToGame() { }

    public void reconnection() { play(); }

    public void restartGame(int playTimeMs) { }

    public void release() { playArgs = null; }

    public void onStart() { }

    public void onRestart(int delayMs) { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { release(); }
}
