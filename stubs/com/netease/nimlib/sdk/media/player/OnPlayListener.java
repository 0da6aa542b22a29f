// Stand-in for the NetEase NIM SDK (IM): audio helpers on android.media (no server, no network).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
