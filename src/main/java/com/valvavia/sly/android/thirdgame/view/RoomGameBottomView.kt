package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastUtil

/**
 * The game room's bottom bar: the chat input, the user's own mic switch (shown while they sit on
 * the mic) and the gift button. The pages name its callback (and the mic check) differently; the
 * first name is called and, unless overridden, hands on to the next.
 */
class RoomGameBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface BottomCallback {
        fun onInputClick()
        fun onGiftClick()
        fun isOnMic(userId: Long): Boolean
        fun isMicMuted(userId: Long): Boolean = isMicClosed(userId)
        fun isMicClosed(userId: Long): Boolean = !isMicOpen(userId)
        fun isMicOpen(userId: Long): Boolean = true
    }

    interface GameBottomCallback : BottomCallback

    interface RoomGameBottomCallback : BottomCallback

    private var callback: BottomCallback? = null
    private var micOpen = false
    private val micView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_game_bottom, this, true)
        micView = findViewById(R.id.iv_bottom_mic)
        findViewById<View>(R.id.tv_bottom_input).setOnClickListener { callback?.onInputClick() }
        findViewById<View>(R.id.iv_bottom_gift).setOnClickListener { callback?.onGiftClick() }
        micView.setOnClickListener { onMicClick() }
    }

    fun setRoomGameBottomCallback(callback: BottomCallback) {
        this.callback = callback
    }

    fun isMicOpen() = micOpen

    fun setMicOpen(open: Boolean) {
        micOpen = open
        micView.isSelected = open
    }

    fun setMicVisible(visible: Boolean) {
        micView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The user's own mic: only on a seat, and not while a manager has muted it.
    private fun onMicClick() {
        val userId = AppUtil.currentUser()?.uid ?: return
        if (callback?.isOnMic(userId) != true) return
        if (!micOpen && callback?.isMicMuted(userId) == true) {
            ToastUtil.showToast("你已被禁麦")
            return
        }
        AgoraManagerV2.getInstance().setMicEnabled(!micOpen)
        setMicOpen(!micOpen)
    }
}
