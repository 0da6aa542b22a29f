package com.valvavia.internetbar.sdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays the cloud PC's video stream on a surface with ijkplayer, and hands the keys it gets while
 * focused to the screen.
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback {
    public interface InputCallbacks {
        boolean handleKeyDown(KeyEvent event);

        boolean handleKeyUp(KeyEvent event);
    }

    public final SurfaceView surfaceView;
    public IjkMediaPlayer player;
    public String path;
    public boolean startWhenPrepared;
    public IMediaPlayer.OnPreparedListener preparedListener;
    public IMediaPlayer.OnCompletionListener completionListener;
    public InputCallbacks inputCallbacks;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setInputCallbacks(InputCallbacks callbacks) {
        inputCallbacks = callbacks;
    }

    private void openVideo() {
        release(false);
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (startWhenPrepared) {
                mp.start();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            release(false);
            return;
        }
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            player.setSurface(surfaceView.getHolder().getSurface());
        }
        player.prepareAsync();
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * clearTargetState also forgets that play was asked for.
     */
    public void release(boolean clearTargetState) {
        if (player != null) {
            player.release();
            player = null;
        }
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    public void destroy() {
        release(true);
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (inputCallbacks != null && inputCallbacks.handleKeyDown(event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (inputCallbacks != null && inputCallbacks.handleKeyUp(event)) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(null);
        }
    }
}
