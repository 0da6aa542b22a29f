package com.valvavia.sly.android.view.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valvavia.sly.android.R;

/**
 * The list video player: it remembers where it plays ({@link #mPlayingLoc}) and hands clicks on
 * the picture (not on the start button) to the listener given by {@link #setOnClickListener2}.
 */
public class VideoPlayer2 extends StandardGSYVideoPlayer {

    public enum PlayLocation { AL_WALL }

    public PlayLocation mPlayingLoc;

    /** When set, a finished video plays again from the start and stops on its first frames. */
    public boolean mNotAutoReleaseAfterComplete;

    private boolean mReplaying;

    public VideoPlayer2(Context context) {
        super(context);
    }

    public VideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.st_video_player;
    }

    public void setMPlayingLoc(PlayLocation playingLoc) {
        mPlayingLoc = playingLoc;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mNotAutoReleaseAfterComplete) {
            mReplaying = true;
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_PLAYING && mNotAutoReleaseAfterComplete && mReplaying) {
            mReplaying = false;
            postDelayed(this::onVideoPause, 200);
        }
    }

    public void releasePlayer() {
        release();
    }

    public void setOnClickListener2(OnClickListener listener) {
        setOnClickListener(listener);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnClickListener(listener);
    }
}
