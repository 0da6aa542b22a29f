/*
 * Plays audio messages from the NetEase NIM SDK through one shared AudioPlayer, downloads a
 * missing attachment first, and marks played incoming audio as read. play stores the callback and
 * finds the file, startPlayback creates the player and the proximity sensor on first use, and the
 * OnPlayListener callbacks post back to the main thread to update playState and notify the
 * callback. While a playlist is set, each completion moves on to the next unread incoming audio
 * after the current message. The proximity sensor switches the stream type during playback and
 * resumes at the saved position. release tears all this down, so the next play builds it again.
 */
package com.valvavia.sly.android.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 云信IM 实现消息播放功能
 */
class AudioMessagePlayer private constructor() {

    /**
     * Named values for playState, though the code itself writes the literals 0 and 1.
     */
    interface PlayModes {
        companion object {
            const val MODE_IDLE: Int = 0
            const val MODE_ACTIVE: Int = 1
        }
    }

    interface PlaybackCallback {
        fun onPlaybackPaused(message: IMMessage?)

        fun onPlaybackStarted(message: IMMessage?)

        /**
         * Progress has a default body, so an implementer may override only the pause and start
         * hooks.
         */
        fun onPlaybackProgress(message: IMMessage?, position: Long) {}
    }

    private var player: AudioPlayer? = null
    private var currentMessage: IMMessage? = null
    private var playlist: List<IMMessage>? = null
    /**
     * Offset to seek to once the next start is prepared. setPlayMode sets it, and onPrepared
     * resets it to 0 after seeking.
     */
    private var position: Long = 0
    /**
     * 1 while playing, 0 otherwise; only onPrepared sets it to 1.
     */
    private var playState: Int = 0
    // audio stream type passed to AudioPlayer.start
    private var playMode = 3

    private val handler = Handler(Looper.getMainLooper())
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var callback: PlaybackCallback? = null

    fun stop() = stopPlayback()

    /**
     * Tells the callback about a pause even when nothing was playing.
     */
    fun stopPlayback() {
        player?.stop()
        playState = 0
        callback?.onPlaybackPaused(currentMessage)
    }

    /**
     * Restarting with a new stream type starts the same source again from the beginning, so the
     * current position is saved first and applied in onPrepared. Example: a switch at 4200 stores
     * 4200, start(mode) prepares again, and onPrepared seeks to 4200 and resets position to 0.
     */
    fun setPlayMode(mode: Int) {
        if (mode == playMode) {
            return
        }
        playMode = mode

        if (isPlaying) {
            val snapshot = player?.currentPosition ?: 0L
            position = snapshot
            player?.start(playMode)
        }
    }

    /**
     * Clears the callback and sets the player and sensor fields to null, so a later play creates
     * them again through startPlayback.
     */
    fun release() {
        stopPlayback()
        clearPlaylist()
        unregisterSensor()
        position = 0
        player?.setOnPlayListener(null)
        callback = null
        currentMessage = null
        player = null
        sensorManager = null
        sensor = null
    }

    private fun createPlayer() {
        player = AudioPlayer(Utils.getApp()).apply {
            setOnPlayListener(object : OnPlayListener {
                // Each listener callback posts to the main looper, so state and callback changes
                // happen on one thread.
                override fun onPrepared() {
                    handler.post {
                        playState = 1
                        callback?.onPlaybackStarted(currentMessage)
                        if (position > 0) {
                            player?.seekTo(position.toInt())
                            position = 0
                        }
                    }
                }

                override fun onCompletion() {
                    handler.post {
                        playState = 0
                        callback?.onPlaybackPaused(currentMessage)
                        // Continues only while a playlist is set. Interrupt and error clear the
                        // playlist, which ends the chain.
                        playlist?.let { playlist ->
                            currentMessage?.let { current ->
                                playNext(
                                    playlist,
                                    current
                                )
                            }
                        }
                    }
                }

                override fun onInterrupt() {
                    handler.post {
                        playState = 0
                        callback?.onPlaybackPaused(currentMessage)
                        clearPlaylist()
                    }
                }

                override fun onError(error: String?) {
                    handler.post {
                        playState = 0
                        callback?.onPlaybackPaused(currentMessage)
                        clearPlaylist()
                    }
                }

                override fun onPlaying(curPosition: Long) {
                    handler.post {
                        callback?.onPlaybackProgress(currentMessage, curPosition)
                    }
                }
            })
        }
    }

    private fun initSensor() {
        sensorManager = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    val isPlaying: Boolean
        get() = player != null && playState == 1

    fun isUnreadIncomingAudio(message: IMMessage?): Boolean {
        return ((message != null) && (message.msgType == MsgTypeEnum.audio) && (message.direct == MsgDirectionEnum.In) &&
                (message.attachStatus == AttachStatusEnum.transferred) && (message.status != MsgStatusEnum.read))
    }

    /**
     * Finds the playing message by equality and uses index 0 when it is not in the list, then
     * scans forward for the next unread incoming audio. Example: in [a, b, c] with a playing and b
     * already read, c is chosen. If there is no candidate, the playlist is cleared and the chain
     * ends.
     */
    private fun playNext(playlist: List<IMMessage>, playing: IMMessage): Boolean {
        var startIndex = 0
        start@ for (i in playlist.indices) {
            if (playlist[i] == playing) {
                startIndex = i
                break@start
            }
        }

        var nextIndex: Int = -1
        search@ for (i in startIndex + 1 until playlist.size) {
            if (isUnreadIncomingAudio(playlist[i])) {
                nextIndex = i
                break@search
            }
        }
        if (nextIndex == -1) {
            clearPlaylist()
            return false
        }

        val next = playlist[nextIndex]
        if (next == null) {
            return false
        }

        if (next.attachment is AudioAttachment) {
            if (next.attachStatus != AttachStatusEnum.transferred) {
                clearPlaylist()
                return false
            }

            // Reuses the stored callback, so one listener follows the whole playlist.
            play(next, callback)

            currentMessage = playlist[nextIndex]
            return true
        }

        return false
    }

    private fun startPlayback(data: String, message: IMMessage) {
        val pathForSave = data
        if (player == null) {
            createPlayer()//初始化Player
        }
        if (sensorManager == null) {
            initSensor()
            registerSensor()
        }
        // Calling play on the message that is already playing works as a toggle: it stops playback
        // and returns without starting again.
        if (isPlaying) {
            stopPlayback()
            if (message.isTheSame(currentMessage)) {
                return
            }
        }

        player?.setDataSource(pathForSave)

        player?.start(playMode)
        currentMessage = message

        // Marks the message read locally and saves that status through MsgService, so playNext
        // will not pick it again.
        if (isUnreadIncomingAudio(message)) {
            message.status = MsgStatusEnum.read
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
        }

    }

    fun play(message: IMMessage, callback: PlaybackCallback? = null) {
        this.callback = callback

        // This cast throws for a message whose attachment is not an AudioAttachment.
        val attachment: AudioAttachment = message.attachment as AudioAttachment
        val file = File(attachment.pathForSave)
        if (!file.exists()) {
            NIMClient.getService(MsgService::class.java)
                .downloadAttachment(message, false)
                .setCallback(object : RequestCallbackWrapper<Void?>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        // Playback starts once the download callback returns, whatever its result
                        // code.
                        startPlayback(file.getAbsolutePath(), message)
                    }
                })
            return
        }

        startPlayback(file.getAbsolutePath(), message)
    }

    private fun clearPlaylist() {
        setPlaylist(null)
    }

    fun setPlaylist(list: List<IMMessage>?) {
        playlist = list
    }


    private val proximityListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val value = event.values[0]
            // A reading of exactly 0 counts as near and switches to stream type 0; any other
            // reading sets 3.
            val isPressed = (0.0f == value)
            handleProximity(isPressed)
        }


        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            //do nothing
        }
    }

    private fun handleProximity(proximity: Boolean) {
        setPlayMode(
            if (proximity) {
                0
            } else {
                3
            }
        )
    }

    private fun registerSensor() {
        if (sensorManager != null) {
            sensorManager?.registerListener(
                proximityListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    private fun unregisterSensor() {
        sensorManager?.unregisterListener(proximityListener)
    }

    /**
     * Holds the single instance, which is created on first access to the holder.
     */
    object SingletonHolder {
        val instance: AudioMessagePlayer = AudioMessagePlayer()
    }

    companion object {

        @JvmStatic
        public fun getInstance(): AudioMessagePlayer {
            return SingletonHolder.instance
        }
    }
}
