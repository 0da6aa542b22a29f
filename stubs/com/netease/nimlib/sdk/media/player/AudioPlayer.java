// Stand-in for the NetEase NIM SDK (IM): audio helpers on android.media (no server, no network).
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final Context context;
    private OnPlayListener listener;
    private String path;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void start(int streamType) {
        stop();
        MediaPlayer p = new MediaPlayer();
        player = p;
        try {
            p.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            p.setDataSource(path);
            p.setOnCompletionListener(mp -> {
                release();
                if (listener != null) listener.onCompletion();
            });
            p.prepare();
            p.start();
            if (listener != null) listener.onPrepared();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void stop() {
        if (player == null) return;
        release();
        if (listener != null) listener.onInterrupt();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (player != null) player.seekTo(position);
    }

    private void release() {
        MediaPlayer p = player;
        player = null;
        if (p != null) p.release();
    }
}
