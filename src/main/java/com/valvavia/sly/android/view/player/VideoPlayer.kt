/*
 * Adds play/pause, menu and mute buttons, a touch-disabled mode and a loop mode to
 * StandardGSYVideoPlayer. init looks up the three buttons and routes their clicks to onClick. The
 * mute flag lives in the GSYVideoManager singleton, so updateVolumeIcon always reads it from
 * there. A seek made on the seek bar is kept both in mCurrentSeek and in the manager's option list
 * under "seek-at-start", and setTextAndProgress uses mCurrentSeek once. With
 * mNotAutoReleaseAfterComplete set, onAutoCompletion restarts playback and setStateAndUi then
 * pauses it 200 ms after state 2 is reached.
 */
package com.valvavia.sly.android.view.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import com.shuyu.gsyvideoplayer.model.VideoOptionModel

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.valvavia.sly.android.R

import java.util.ArrayList

class VideoPlayer : StandardGSYVideoPlayer {
    private var playOrPauseView: ImageView? = null
    private var menuView: ImageView? = null
    private var muteView: ImageView? = null

    /**
     * Set by onAutoCompletion and cleared by setStateAndUi on state 2, so each restart triggers a
     * single delayed pause.
     */
    var mReplaying = false
    /**
     * When true, completion restarts playback instead of ending, and a pending mCurrentSeek
     * overrides the displayed position.
     */
    var mNotAutoReleaseAfterComplete = false
    var mDisableTouch = false
        set(value) {
            field = value
            if (value) {
                // A dismiss time of 0 is passed so the control auto-hide timer gets no delay.
                setDismissControlTime(0)
                setViewShowState(mBottomProgressBar, View.INVISIBLE)
                setViewShowState(mBottomContainer, View.INVISIBLE)
                setViewShowState(mTopContainer, View.INVISIBLE)
                setViewShowState(mStartButton, View.VISIBLE)
                setViewShowState(mThumbImageViewLayout, View.VISIBLE)
            }
        }

    /**
     * Applied to the shared manager in every onPrepared, so it replaces any mute toggled with the
     * button once the next video is prepared.
     */
    var needMute = true

    /**
     * -1 or null means no pending seek; setTextAndProgress reads it and then sets it to null.
     */
    var mCurrentSeek: Int? = -1

    override fun getLayoutId(): Int = R.layout.st_video_player

    override fun getEnlargeImageRes(): Int = R.drawable.st_ic_media_portrait

    override fun getShrinkImageRes(): Int = R.drawable.st_ic_media_landscape

    val videoUrl: String?
        get() = mUrl

    companion object {
        const val TAG = "VideoPlayer"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun hideControls(showThumb: Boolean = true) {
        // Only the bottom container, bottom progress bar and start button are hidden; the
        // thumbnail is shown unless showThumb is false.
        hideAllWidget()
        if (showThumb) {
            setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        }
    }

    /** Lays the controls out again for the state the player is in. */
    fun refreshState() = setStateAndUi(mCurrentState)

    fun updateVolumeIcon() {
        // The icon follows the global mute flag, not this view's needMute.
        muteView?.setImageResource(
            if (GSYVideoManager.instance().isNeedMute()) R.drawable.st_ic_volume_mute else R.drawable.st_ic_volume
        )
    }

    fun releasePlayer() {
        // Completion runs before release; the audio-focus listener and the context reference are
        // dropped only afterwards.
        onCompletion()
        release()
        onAudioFocusChangeListener = null
        mContext = null
    }

    // Stores the seek position as the player's "seek-at-start" option, or removes it when null
    fun saveSeekAtStart(seek: Int? = null) {
        mCurrentSeek = seek
        // The same list is changed in place and handed back to the manager at the end.
        val currentExtras = GSYVideoManager.instance().getOptionModelList() ?: ArrayList()
        var seekKeyExist = false
        // Removal goes through the iterator so the list can be changed while it is walked; every
        // matching entry is updated or removed, duplicates included.
        val iterator = currentExtras.iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()
            if (TextUtils.equals("seek-at-start", e.name)) {
                if (seek == null) {
                    iterator.remove()
                } else {
                    e.setValue(seek)
                    seekKeyExist = true
                }
            }
        }
        // For example, saveSeekAtStart(5000) with no existing entry appends a new "seek-at-start"
        // option with value 5000.
        if (seek != null && !seekKeyExist) {
            currentExtras.add(VideoOptionModel(4, "seek-at-start", seek))
        }
        GSYVideoManager.instance().setOptionModelList(currentExtras)
    }

    override fun init(context: Context?) {
        super.init(context)
        playOrPauseView = findViewById<ImageView>(R.id.playOrPause)
        menuView = findViewById<ImageView>(R.id.menu)
        muteView = findViewById<ImageView>(R.id.mute)

        // All three buttons share this view's onClick.
        playOrPauseView?.setOnClickListener(this)
        menuView?.setOnClickListener(this)
        muteView?.setOnClickListener(this)

        updateVolumeIcon()
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        if (mNotAutoReleaseAfterComplete) {
            mReplaying = true
            // Passing null removes the seek option, so the restart begins from the start.
            saveSeekAtStart()
            startPlayLogic()
        }
    }

    /**
     * Returning false drops the event, so neither this view nor its children see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = if (mDisableTouch) false else super.dispatchTouchEvent(ev)

    override fun hideAllWidget() {
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    override fun onClick(view: View?) {
        // The base class handles its own views first.
        super.onClick(view)
        if (view == null) {
            Log.e(TAG, "onClick view null")
            return
        }
        if (view == playOrPauseView) {
            clickStartIcon()
        } else if (view == menuView) {
            Log.d(TAG, "share")
        } else if (view == muteView) {
            // Toggles the global mute flag and restarts the dismiss timer so the controls stay up.
            val mute = !GSYVideoManager.instance().isNeedMute()
            GSYVideoManager.instance().setNeedMute(mute)
            startDismissControlViewTimer()
        }
        // Runs after every click, whichever view it came from.
        updateVolumeIcon()
        setViewShowState(mBottomProgressBar, View.INVISIBLE)
    }

    override fun onPrepared() {
        super.onPrepared()
        GSYVideoManager.instance().setNeedMute(needMute)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        Log.d(
            TAG,
            "onStopTrackingTouch mCurrentPosition= ${gsyVideoManager.currentPosition}, ${seekBar?.progress?.times(
                duration
            )?.div(100)}"
        )
        seekBar?.let {
            // Progress is a 0–100 percentage of duration, so progress 25 with duration 80000 gives
            // 20000 ms; multiplying first keeps integer precision.
            val currentPosition = (it.progress * duration) / 100
            // Saved before super runs so the option list already holds the new position.
            saveSeekAtStart(currentPosition)
        }
        super.onStopTrackingTouch(seekBar)
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For non-TEXTURE render types the thumbnail is hidden as soon as a surface exists;
        // onSurfaceUpdated hides it for every render type.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
        }
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Refreshes the icon on each state change.
        updateVolumeIcon()
        // After a replay has started playing, pause it shortly afterwards
        if (state == 2 && mNotAutoReleaseAfterComplete && mReplaying) {
            mReplaying = false
            // Posted to this view's message queue, so the pause runs 200 ms later on the UI
            // thread.
            postDelayed({
                onVideoPause()
            }, 200)
        }
    }

    override fun setTextAndProgress(secProgressi: Int, forceChange: Boolean) {
        // A pending seek position takes precedence over the playing position
        val currentPositionMs =
            if (mNotAutoReleaseAfterComplete && (mCurrentSeek ?: -1) > -1) {
                mCurrentSeek!!
            } else {
                currentPositionWhenPlaying
            }
        // The raw duration is passed on for display; only the divisor is forced to 1.
        val di = duration
        val duration = if (di == 0) 1 else di
        // Position 30000 with duration 120000 gives 25; a duration of 0 gives position × 100.
        val progress = currentPositionMs * 100 / duration
        setProgressAndTime(progress, secProgressi, currentPositionMs, di, forceChange)
        // Cleared on each call, so a seek override applies to a single update.
        mCurrentSeek = null
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // With touch disabled, the start button is GONE while playing, the thumbnail and bottom
        // progress bar take the requested visibility, and every other view is GONE.
        if (mDisableTouch) {
            if (mStartButton == view) {
                super.setViewShowState(view, if (isInPlayingState) View.GONE else visibility)
            } else if (view === mThumbImageViewLayout) {
                super.setViewShowState(view, visibility)
            } else if (view == mBottomProgressBar) {
                super.setViewShowState(view, visibility)
            } else {
                super.setViewShowState(view, View.GONE)
            }
        } else {
            // Requests for the top container are ignored unless fullscreen.
            if (mTopContainer == view && !mIfCurrentIsFullscreen) {
                return
            }
            // In state 5 the start button can only be made visible, never hidden.
            if (mStartButton == view && mCurrentState == 5 && visibility != View.VISIBLE) {
                return
            }
            super.setViewShowState(view, visibility)
        }
    }

    override fun updateStartImage() {
        super.updateStartImage()
        if (mStartButton is ImageView) {
            // The play/pause button is selected in every state except 2, and only when
            // mStartButton is an ImageView.
            if (mCurrentState == 2) {
                playOrPauseView?.setSelected(false)
            } else {
                playOrPauseView?.setSelected(true)
            }
        }
    }
}
