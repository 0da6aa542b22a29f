/*
 * Press-and-hold voice recorder: holding the button records AAC audio with a floating timer
 * overlay, sliding up switches to cancel mode, and lifting the finger sends or discards the clip.
 * Each touch passes a permission check, then beginRecording, which lazily prepares the recorder,
 * countdown and overlay and reuses them on later presses. handleTouchEvent then tracks the
 * gesture, acting only while recording is true. A one-second countdown updates the overlay and
 * ends the clip at the limit, and recorder callbacks report results to mAudioPanelContact.
 */
package com.valvavia.sly.android.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.FileUtils
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ViewChatAudioPanelBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import com.permissionx.guolindev.PermissionX
import java.io.File

/**
 *<pre>
 * 聊天内容录音输入面板
 *</pre>
 */
class ChatAudioPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IAudioRecordCallback {
    companion object {
        /**
         * 录音时长
         */
        private const val MAX_RECORD_SECONDS = 60
    }

    private var binding: ViewChatAudioPanelBinding

    /**
     * 录音回调
     */
    var mAudioPanelContact: AudioPanelCallback? = null
    private var audioRecorder: AudioRecorder? = null
    private var audioFile: File? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Overlay attached to the top activity's decor view. It is nulled on removal, so the next
     * recording adds a fresh one.
     */
    private var timerView: ChatAudioRecordTimerView? = null
    private var decorLayout: FrameLayout? = null

    private var downX = 0f
    private var downY = 0f
    private var startTime = 0L
    private var recording = false
    private var cancelling = false
    /**
     * cancelling tracks whether the finger is in the cancel position; scaling holds off repeated
     * vibration and animation until that state changes.
     */
    private var scaling = false
    private var remainingSeconds = 0
    private var maxSeconds = MAX_RECORD_SECONDS
    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding = ViewChatAudioPanelBinding.inflate(LayoutInflater.from(context), this)

        bindTouchListener()
    }

    private fun bindTouchListener() {
        binding.flRecord.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }
    }

    /**
     * A press without permission is consumed without recording. beginRecording must run first,
     * because handleTouchEvent ignores events until startRecording sets recording.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!checkRecordPermission()) {
                return true
            }
            beginRecording()
        }
        handleTouchEvent(event)
        return true
    }

    private fun checkRecordPermission(): Boolean {
        if (!PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            AppUtil.instance.showMsgFloatWindow(
                context.getString(R.string.permission_audio_float_title),
                context.getString(R.string.permission_audio_float_desc_im)
            )
            // The context must be a FragmentActivity for this cast. The request completes
            // asynchronously, so even after a grant the user has to press again to record.
            PermissionX.init(context as FragmentActivity)
                .permissions(*arrayOf(Manifest.permission.RECORD_AUDIO)).request { allGranted, _, _ ->
                    AppUtil.instance.hideMsgFloatWindow()
                    if (!allGranted) {
                        ToastHelper.showUnusualTip(context.getString(R.string.permission_audio))
                    }
                }
            return false
        }
        return true
    }

    private fun beginRecording() {
        prepareRecording()
        startRecording()
        startCountDown()
    }


    private fun prepareRecording() {
        if (audioRecorder == null) {
            // The recorder gets the same limit as the countdown.
            audioRecorder = AudioRecorder(context, RecordType.AAC, maxSeconds, this)
        }
        if (countDownTimer == null) {
            // Ticks every second for maxSeconds; onFinish also runs notifyTimerTick, so the check
            // at the limit still happens.
            countDownTimer = object : CountDownTimer(maxSeconds * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    notifyTimerTick()
                }

                override fun onFinish() {
                    notifyTimerTick()
                }
            }
        }
        if (timerView == null) {
            showTimerView()
        }
    }

    private fun showTimerView() {
        // Without a top activity, no overlay is added and timerView stays null; the later calls on
        // it are all null-safe.
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        val decor: View = activity.window.decorView
        decorLayout = decor as FrameLayout
        timerView = ChatAudioRecordTimerView(activity)
        decorLayout?.addView(timerView)
    }

    private fun startRecording() {
        audioRecorder?.startRecord()
        cancelling = false
        recording = true
    }


    private fun startCountDown() {
        startTime = SystemClock.elapsedRealtime()
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    private fun notifyTimerTick() {
        // Elapsed time comes from startTime, not from counting ticks. For example, 60.4s after the
        // press gives 60 elapsed and 0 remaining, so the clip is sent.
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()
        remainingSeconds = this.maxSeconds - elapsedSeconds
        timerView?.setDuration(elapsedSeconds)
        if (remainingSeconds <= 0) {
            sendRecord()
        }
    }

    private fun cancelRecord() {
        completeRecord(true)
        removeTimerView()
    }

    private fun sendRecord() {
        completeRecord(false)
        removeTimerView()
    }

    private fun removeTimerView() {
        decorLayout?.removeView(timerView)
        timerView = null
    }

    /**
     * Common end for both send and cancel. It clears all three flags so the next press starts
     * fresh, and callers remove the overlay afterwards.
     */
    private fun completeRecord(cancel: Boolean) {
        audioRecorder?.completeRecord(cancel)
        countDownTimer?.cancel()
        cancelling = false
        recording = false
        scaling = false
    }


    private fun handleTouchEvent(event: MotionEvent): Boolean {
        if (!recording) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                updateCancelState(false)
            }

            // Only upward movement counts. Raising the finger at least touchSlop pixels above the
            // press switches to cancel, and moving back below that switches back.
            MotionEvent.ACTION_MOVE -> if (downY - event.rawY >= touchSlop) {
                updateCancelState(true)
            } else {
                updateCancelState(false)
            }

            MotionEvent.ACTION_UP -> if (cancelling) {
                cancelRecord()
            } else {
                sendRecord()
            }

            // ACTION_CANCEL always discards the clip.
            MotionEvent.ACTION_CANCEL -> cancelRecord()
            else -> {
            }
        }
        return true
    }

    private fun updateCancelState(isCancel: Boolean) {
        // On the press this vibrates and shrinks the button to 0.9. A later switch to cancel only
        // clears scaling, so the following move event vibrates and restores scale 1.
        if (!scaling) {
            scaling = true
            //震动效果
            VibrateUtils.vibrate(longArrayOf(0, 50), -1)
            if (isCancel) {
                binding.flRecord.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(120)
                    .start()
            } else {
                binding.flRecord.animate()
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(120)
                    .start()
            }
        }
        if (isCancel) {
            timerView?.setCancelState(true)
        } else {
            timerView?.setCancelState(false)
        }
        if (isCancel != cancelling) {
            scaling = false
        }
        cancelling = isCancel
    }

    override fun onRecordFail() {
        mAudioPanelContact?.onRecordAbort()
        ToastHelper.showUnusualTip("录音失败，请重试！")
    }

    override fun onRecordCancel() {
        mAudioPanelContact?.onRecordAbort()
        // 删除录音目录
        val recordDir = audioFile?.parentFile?.absolutePath
        FileUtils.deleteAllInDir(recordDir)
        ToastHelper.showUnusualTip("已取消发送！")
    }

    override fun onRecordReady() {
    }

    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        // Kept so onRecordCancel can locate the recording folder.
        this.audioFile = audioFile
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        // 语音时长小于1s时不发送
        if (audioLength < 1000 || audioFile == null) {
            ToastHelper.showUnusualTip("录音时间太短！")
        } else {
            mAudioPanelContact?.onAudioFinished(audioFile, audioLength)
        }
    }

    override fun onRecordReachedMaxTime(maxTime: Int) {
    }
}
