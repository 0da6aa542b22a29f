package com.valvavia.sly.android.thirdgame.view.gobang

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.databinding.ViewRoomCountDownBinding
import com.valvavia.sly.android.thirdgame.constant.ReadyTimer
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType

/**
 * The gobang room's ready bar, laid out as the party rooms' one (RoomReadyView): invite, the
 * sit/ready button, stand up, and the two countdowns (10 s to get ready, 5 s before the game
 * starts). Unlike RoomReadyView it sends nothing itself: every tap and timer goes to the page.
 */
class RoomGameGoBangReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ReadyCallback {
        fun onReadyClick()
        fun onShareClick()
        fun onReadyTimerStart()
        /** The stand-up button. */
        fun onSeatClick()
        fun getSelfMicId(): Int
        fun onTimerFinish(timerType: ReadyTimer)
        /** The start countdown's seconds left (5..1). */
        fun onCountdown(leftTime: Int)
    }

    private val binding = ViewRoomCountDownBinding.inflate(LayoutInflater.from(context), this)
    private var callback: ReadyCallback? = null
    private var gameId: String? = null
    private var viewType = ReadyViewType.SIT_AND_READY
    private var readyEnabled = true
    private var readyTimer: CountDownTimer? = null
    private var startTimer: CountDownTimer? = null

    init {
        orientation = VERTICAL
        binding.ivInvite.setOnClickListener { callback?.onShareClick() }
        binding.ivReadyAction.setOnClickListener {
            if (readyEnabled && viewType != ReadyViewType.SIT_AND_READY_UNABLE) callback?.onReadyClick()
        }
        binding.ivStandUp.setOnClickListener { callback?.onSeatClick() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAllTimers()
    }

    fun setRoomReadyCallback(callback: ReadyCallback?) {
        this.callback = callback
    }

    /** The buttons' images are the game's own (its downloaded resources). */
    fun loadRes(gameId: Long) {
        this.gameId = gameId.toString()
        binding.ivInvite.setImageURI(image(R.id.ic_room_party_game_invite))
        binding.ivStandUp.setImageURI(image(R.id.ic_room_party_game_standup))
        setViewType(viewType)
    }

    private fun image(id: Int): Uri? = PartyGameResController.getImageFileByGameId(gameId, id)?.let { Uri.fromFile(it) }

    fun setViewType(type: ReadyViewType) {
        viewType = type
        binding.timerLayout.background = PartyGameResController.getDrawable(gameId, R.id.ic_room_party_game_count_down)
        when (type) {
            ReadyViewType.SIT_AND_READY -> {
                binding.tvTimerTip.text = "玩家准备中..."
                binding.ivReadyAction.setImageURI(image(R.id.ic_room_party_game_sitdown))
                binding.ivStandUp.visibility = GONE
            }
            ReadyViewType.READY -> {
                binding.tvTimerTip.text = "请准备游戏"
                binding.ivReadyAction.setImageURI(image(R.id.ic_room_party_game_prepare))
                binding.ivStandUp.visibility = VISIBLE
            }
            ReadyViewType.CANCEL_READY -> {
                binding.tvTimerTip.text = "等待其他玩家准备..."
                binding.ivReadyAction.setImageURI(image(R.id.ic_room_party_game_prepare_cancel))
                binding.ivStandUp.visibility = VISIBLE
            }
            ReadyViewType.SIT_AND_READY_UNABLE -> {
                binding.ivReadyAction.setImageURI(image(R.id.ic_room_party_game_sitdown_disable))
                binding.ivStandUp.visibility = GONE
            }
            else -> {}
        }
    }

    fun setReadyEnable(enabled: Boolean) {
        readyEnabled = enabled
        binding.ivReadyAction.isEnabled = enabled
    }

    fun startTimer(type: ReadyTimer) {
        if (type == ReadyTimer.TIMER_READY && !readyEnabled) return
        binding.tvCountDown.visibility = VISIBLE
        if (type == ReadyTimer.TIMER_READY) {
            readyTimer?.cancel()
            readyTimer = countdown(10, type).start()
            callback?.onReadyTimerStart()
        } else {
            binding.tvTimerTip.text = "游戏即将开始"
            startTimer?.cancel()
            startTimer = countdown(5, type).start()
        }
    }

    private fun countdown(seconds: Int, type: ReadyTimer) = object : CountDownTimer(seconds * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val left = (millisUntilFinished / 1000).toInt() + 1
            binding.tvCountDown.text = left.toString()
            if (type == ReadyTimer.TIMER_START_GAME) callback?.onCountdown(left)
        }

        override fun onFinish() {
            if (type == ReadyTimer.TIMER_READY) readyTimer = null else startTimer = null
            hideCountdownIfIdle()
            callback?.onTimerFinish(type)
        }
    }

    fun stopTimer(type: ReadyTimer) {
        if (type == ReadyTimer.TIMER_READY) {
            readyTimer?.cancel()
            readyTimer = null
        } else {
            startTimer?.cancel()
            startTimer = null
        }
        hideCountdownIfIdle()
        setViewType(viewType)
    }

    fun stopAllTimers() {
        stopTimer(ReadyTimer.TIMER_READY)
        stopTimer(ReadyTimer.TIMER_START_GAME)
    }

    private fun hideCountdownIfIdle() {
        if (readyTimer == null && startTimer == null) binding.tvCountDown.visibility = GONE
    }

    fun hideCountdown() {
        binding.tvCountDown.visibility = GONE
    }

    /** Back to the start of a round: no countdown, ready again (seated) or sit down. */
    fun resetState() {
        stopAllTimers()
        setReadyEnable(true)
        setViewType(if ((callback?.getSelfMicId() ?: 0) > 0) ReadyViewType.READY else ReadyViewType.SIT_AND_READY)
    }
}
