// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (its base classes folded in). init() inflates
// getLayoutId() and finds the usual views by id name (start, thumb, surface_container, layout_top,
// layout_bottom, bottom_progressbar, progress, current, total); the video plays with MediaPlayer on a
// TextureView in surface_container; states and the VideoAllCallBack follow GSY's.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PLAYING_BUFFERING_START = 3, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6,
            CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected String mUrl;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mCurrentPosition;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mChangePosition, mChangeVolume, mBrightness;
    protected boolean mLooping;
    protected View mStartButton;
    protected ImageView mFullscreenButton, mBackButton;
    protected ViewGroup mThumbImageViewLayout, mTopContainer, mBottomContainer, mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    protected boolean mIsTouchWiget = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) onLossAudio();
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0, false);
                handler.postDelayed(this, 300);
            }
        }
    };
    private final Runnable dismissTask = this::hideAllWidget;
    private int dismissControlTime = 2500;
    private MediaPlayer player;
    private Surface surface;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mBottomProgressBar = find("bottom_progressbar");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTextureViewContainer = find("surface_container");
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (player != null) player.setSurface(surface);
                onSurfaceAvailable(surface);
            }

            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) { }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
                onSurfaceUpdated(surface);
            }
        });
        (mTextureViewContainer != null ? mTextureViewContainer : this).addView(texture, 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** The cache folder is not used: the stand-in plays straight from the url. */
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }
    public void setLooping(boolean looping) { mLooping = looping; }
    public boolean isLooping() { return mLooping; }
    public void setNeedShowWifiTip(boolean needShowWifiTip) { }
    public void setDismissControlTime(int time) { dismissControlTime = time; }
    public int getDismissControlTime() { return dismissControlTime; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public android.widget.ImageView getBackButton() { return mBackButton; }
    public android.widget.ImageView getFullscreenButton() { return mFullscreenButton; }
    /** Whether touches on the video act on it (GSY's gestures); this stand-in has none to turn off. */
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public boolean isTouchWiget() { return mIsTouchWiget; }
    public View getThumbImageView() {
        return mThumbImageViewLayout == null || mThumbImageViewLayout.getChildCount() == 0 ? null : mThumbImageViewLayout.getChildAt(0);
    }
    public int getCurrentState() { return mCurrentState; }
    public View getStartButton() { return mStartButton; }
    public ViewGroup getThumbImageViewLayout() { return mThumbImageViewLayout; }
    public GSYVideoManager getGSYVideoManager() { return GSYVideoManager.instance(); }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) return;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isInPlayingState() {
        return mCurrentState >= CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentPositionWhenPlaying() {
        return player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) ? player.getCurrentPosition() : mCurrentPosition;
    }

    public int getDuration() {
        return player != null && mCurrentState >= CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_ERROR ? player.getDuration() : 0;
    }

    private void callback(java.util.function.Consumer<VideoAllCallBack> event) {
        if (mVideoAllCallBack != null) event.accept(mVideoAllCallBack);
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        releasePlayer();
        GSYVideoManager.instance().setCurrent(this);
        callback(c -> c.onStartPrepared(mUrl));
        setStateAndUi(CURRENT_STATE_PREPAREING);
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl));
            if (surface != null) player.setSurface(surface);
            player.setLooping(mLooping);
            player.setOnPreparedListener(mp -> onPrepared());
            player.setOnCompletionListener(mp -> onAutoCompletion());
            player.setOnErrorListener((mp, what, extra) -> {
                onError();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            onError();
        }
    }

    private void onError() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        callback(c -> c.onPlayError(mUrl));
    }

    public void applyMute() {
        if (player == null) return;
        float v = GSYVideoManager.instance().isNeedMute() ? 0f : 1f;
        player.setVolume(v, v);
    }

    public void onPrepared() {
        if (player == null) return;
        applyMute();
        if (GSYVideoManager.instance().getOptionModelList() != null) {
            for (VideoOptionModel o : GSYVideoManager.instance().getOptionModelList()) {
                if ("seek-at-start".equals(o.getName()) && o.getValue() instanceof Integer) player.seekTo((Integer) o.getValue());
            }
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        handler.post(progressTask);
        callback(c -> c.onPrepared(mUrl));
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        callback(c -> c.onAutoComplete(mUrl));
    }

    public void onCompletion() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
        callback(c -> c.onComplete(mUrl));
    }

    public void onVideoPause() {
        if (player != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition = player.getCurrentPosition();
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (player != null && mCurrentState == CURRENT_STATE_PAUSE) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            handler.post(progressTask);
        }
    }

    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            callback(c -> c.onClickStartIcon(mUrl));
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            callback(c -> c.onClickStop(mUrl));
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            callback(c -> c.onClickResume(mUrl));
            onVideoResume();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void release() {
        releasePlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    protected void onLossAudio() {
        onVideoPause();
    }

    protected void onSurfaceAvailable(Surface surface) { }
    protected void onSurfaceUpdated(Surface surface) { }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean playing = state == CURRENT_STATE_PLAYING;
        setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, playing ? INVISIBLE : VISIBLE);
        if (playing) startDismissControlViewTimer();
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton != null) mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissTask);
        if (dismissControlTime > 0) handler.postDelayed(dismissTask, dismissControlTime);
    }

    protected void setTextAndProgress(int secProgress, boolean forceChange) {
        int position = getCurrentPositionWhenPlaying(), duration = getDuration();
        setProgressAndTime(duration > 0 ? position * 100 / duration : 0, secProgress, position, duration, forceChange);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null && (forceChange || !mProgressBar.isPressed())) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(currentTime));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(totalTime));
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX >= absDeltaY;
        mChangeVolume = !mChangePosition;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) clickStartIcon();
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null && getDuration() > 0) {
            player.seekTo(seekBar.getProgress() * getDuration() / 100);
            callback(c -> c.onClickSeekbar(mUrl));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(dismissTask);
    }
}
