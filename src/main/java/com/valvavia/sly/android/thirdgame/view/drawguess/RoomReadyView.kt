/*
 * Drives a party-game room's ready panel: invite, primary-action and stand-up image buttons, plus
 * a timer area with a tip and a countdown number. The current ReadyViewType, stored by
 * updateViewForState, decides what the primary button does and which images and tips appear.
 * Images are looked up through PartyGameResController by resourceKey, which setCountdownValue sets
 * before refreshing them. Two CountDownTimers, a 10 s ready timer and a 5 s start-game timer, are
 * created lazily and reused, with flags guarding against restarts. The host gets clicks, ticks and
 * finishes through RoomReadyCallback and supplies the seat index, while server ready changes come
 * back through updateReadyState.
 */
package com.valvavia.sly.android.thirdgame.view.drawguess

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.controller.PartyGameResController
import com.valvavia.sly.android.databinding.ViewRoomCountDownBinding
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.thirdgame.constant.ReadyTimer
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.util.ToastUtil

class RoomReadyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FollowedListListener {

    /**
     * The two-argument binding inflate attaches the layout's views directly into this
     * LinearLayout.
     */
    private val binding = ViewRoomCountDownBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setCountdownValue runs, and every resource lookup below passes it as is.
     */
    private var resourceKey: String? = null
    private var roomReadyCallback: RoomReadyCallback? = null

    /**
     * Both timers are built on first use and kept, so a later start() restarts the same object
     * from its full duration.
     */
    private var readyCountDown: CountDownTimer? = null
    private var startGameCountDown: CountDownTimer? = null
    /**
     * CountDownTimer does not report whether it is running, so these flags track it; they are
     * cleared in onFinish and in stopTimer.
     */
    private var readyTimerRunning: Boolean = false
    private var startGameTimerRunning: Boolean = false
    /**
     * handlePrimaryAction branches on this, so it must match what the buttons currently show.
     */
    private var readyViewType: ReadyViewType = ReadyViewType.SIT_AND_READY
    /**
     * Checked only when the ready countdown is about to start, so a countdown already running is
     * not stopped by it.
     */
    private var readyEnabled: Boolean = true
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * getSeatIndex feeds the ready requests, and any value of 0 or less stops the request from
     * being sent.
     */
    interface RoomReadyCallback {
        fun onSeatClick()
        fun onToggleReady()
        fun onCountdownTick(seconds: Int)
        fun onTimerFinished(timerType: ReadyTimer)
        fun getSeatIndex(): Int
        fun onSitAndReady()
        fun onReadyTimerStart()
    }

    init {
        orientation = VERTICAL
        setupClickListeners()
    }

    /**
     * Cancels both timers so they don't keep ticking into a detached view. stopTimer also
     * re-applies the current view state.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAllTimers()
    }

    fun setCountdownValue(value: Long) {
        // The number becomes the lookup key as a string, for example 7 becomes "7".
        resourceKey = value.toString()
        refreshImages()
    }

    private fun setupClickListeners() {
        binding.ivInvite.setOnClickListener {
            roomReadyCallback?.onSeatClick()
        }

        binding.ivReadyAction.setOnClickListener {
            handlePrimaryAction()
        }

        binding.ivStandUp.setOnClickListener {
            handleSecondaryAction()
        }
    }

    /**
     * If a file lookup returns null, setImageURI receives null and that button shows no image.
     */
    private fun refreshImages() {
        binding.timerLayout.background =
            PartyGameResController.getDrawable(resourceKey, R.id.ic_room_party_game_count_down)

        binding.ivInvite.setViewSize(89, 44)
        binding.ivInvite.setImageURI(
            PartyGameResController.getImageFileByGameId(resourceKey, R.id.ic_room_party_game_invite)
                ?.let { Uri.fromFile(it) }
        )

        binding.ivReadyAction.setViewSize(130, 44)
        binding.ivReadyAction.setImageURI(
            PartyGameResController.getImageFileByGameId(resourceKey, R.id.ic_room_party_game_sitdown)
                ?.let { Uri.fromFile(it) }
        )

        binding.ivStandUp.setViewSize(89, 44)
        binding.ivStandUp.setImageURI(
            PartyGameResController.getImageFileByGameId(resourceKey, R.id.ic_room_party_game_standup)
                ?.let { Uri.fromFile(it) }
        )
    }

    private fun handlePrimaryAction() {
        // SIT_AND_READY and READY record the click time without counting the click. Only
        // CANCEL_READY is throttled, and it shares clickCount and lastClickTime with the stand-up
        // button, so clicks on both buttons count together.
        when (readyViewType) {
            ReadyViewType.SIT_AND_READY -> {
                lastClickTime = SystemClock.elapsedRealtime()
                roomReadyCallback?.onSitAndReady()
            }

            ReadyViewType.READY -> {
                lastClickTime = SystemClock.elapsedRealtime()
                requestReady()
            }
            ReadyViewType.CANCEL_READY -> {
                // Trace: counted clicks at 0, 1 and 2 s leave the count at 3 and lastClickTime at
                // 2000. A click at 5 s is 3000 ms later and is refused without updating the time.
                // A click at 8.5 s is 6500 ms later, so the count resets to 0 and the request is
                // sent.
                if (clickCount >= 3) {
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - lastClickTime < 6000) {
                        ToastUtil.showToast("操作频繁，请稍后再试～")
                    } else {
                        clickCount = 0
                        requestCancelReady()
                    }
                } else {
                    requestCancelReady()
                    clickCount++
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }

            else -> {}
        }
    }

    // Throttling state: after 3 clicks further clicks are refused for 6 seconds
    private var clickCount = 0
    /**
     * Uses elapsedRealtime, which is monotonic and unaffected by changes to the wall clock.
     */
    private var lastClickTime = 0L
    /**
     * Uses the same scheme as the cancel branch above: three toggles go through, then further
     * clicks are refused until 6000 ms have passed since the last counted click.
     */
    private fun handleSecondaryAction() {
        if (clickCount >= 3) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < 6000) {
                ToastUtil.showToast("操作频繁，请稍后再试～")
            } else {
                clickCount = 0
                roomReadyCallback?.onToggleReady()
            }
        } else {
            roomReadyCallback?.onToggleReady()
            clickCount++
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Unlike the handlers above, this checks only the elapsed time, whatever the count is, and
     * clears the count when the action is allowed.
     */
    fun checkFrequentClick(action: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 6000) {
            ToastUtil.showToast("操作频繁，请稍后再试～")
            return
        }
        clickCount = 0
        action()
    }

    private fun requestCancelReady() {
        // Without a callback the index falls back to 0, so no request is sent. State 0 is sent
        // here and 1 in requestReady.
        val seatIndex = roomReadyCallback?.getSeatIndex() ?: 0
        if (seatIndex > 0) {
            HttpUtil.requestReadyState(this, seatIndex, 0)
        }
    }

    private fun requestReady() {
        val seatIndex = roomReadyCallback?.getSeatIndex() ?: 0
        if (seatIndex > 0) {
            HttpUtil.requestReadyState(this, seatIndex, 1)
        }
    }

    private fun startGameCountdown() {
        if (startGameCountDown == null) {
            startGameCountDown = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The +1 makes the display run from 5 down to 1: about 4998 ms left gives
                    // 4+1=5, and 998 ms left gives 0+1=1.
                    val seconds = (millisUntilFinished / 1000).toInt() + 1
                    binding.tvCountDown.text = seconds.toString()
                    roomReadyCallback?.onCountdownTick(seconds)
                }

                override fun onFinish() {
                    // The flag is cleared before the callback, so the host can start this timer
                    // again from inside onTimerFinished.
                    startGameTimerRunning = false
                    binding.tvCountDown.visibility = GONE
                    roomReadyCallback?.onTimerFinished(ReadyTimer.TIMER_START_GAME)
                }
            }
        }
        startGameCountDown?.start()
        startGameTimerRunning = true
    }

    private fun startReadyCountdown() {
        if (readyCountDown == null) {
            // Same arithmetic as the start-game timer, showing 10 down to 1, but its ticks are not
            // forwarded to the callback.
            readyCountDown = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = (millisUntilFinished / 1000).toInt() + 1
                    binding.tvCountDown.text = seconds.toString()
                }

                override fun onFinish() {
                    readyTimerRunning = false
                    binding.tvCountDown.visibility = GONE
                    roomReadyCallback?.onTimerFinished(ReadyTimer.TIMER_READY)
                }
            }
        }
        readyCountDown?.start()
        // The host is notified on every start, including restarts of the reused timer.
        roomReadyCallback?.onReadyTimerStart()
        readyTimerRunning = true
    }

    fun showTimer(timerType: ReadyTimer) {
        // The number is made visible even when a guard below skips starting a timer.
        binding.tvCountDown.visibility = VISIBLE
        when (timerType) {
            ReadyTimer.TIMER_READY -> {
                // The preset "10" and "5" fill the display until the first tick arrives. Any timer
                // type other than TIMER_READY falls into the start-game branch.
                if (readyEnabled && !readyTimerRunning) {
                    binding.tvTimerTip.text = "请准备游戏"
                    binding.tvCountDown.text = "10"
                    startReadyCountdown()
                }
            }

            else -> {
                if (!startGameTimerRunning) {
                    binding.tvTimerTip.text = "游戏即将开始"
                    binding.tvCountDown.text = "5"
                    startGameCountdown()
                }
            }
        }
    }

    /**
     * Each stopTimer call also re-runs updateViewForState with the current type.
     */
    private fun stopAllTimers() {
        stopTimer(ReadyTimer.TIMER_READY)
        stopTimer(ReadyTimer.TIMER_START_GAME)
    }

    fun stopTimer(timerType: ReadyTimer) {
        if (timerType == ReadyTimer.TIMER_READY) {
            readyCountDown?.cancel()
            readyTimerRunning = false
        } else {
            startGameCountDown?.cancel()
            startGameTimerRunning = false
        }

        // The number is hidden only once neither timer is running, so stopping one timer leaves
        // the other timer's display in place.
        if (!readyTimerRunning && !startGameTimerRunning) {
            binding.tvCountDown.visibility = GONE
        }

        // Re-applying the state restores the tip text. For example, after the start-game timer
        // stops, CANCEL_READY puts back its waiting text.
        updateViewForState(readyViewType)
    }

    fun updateReadyState(type: Int) {
        // Type 1 means this seat is now ready: the ready countdown stops and the button switches
        // to cancel. Any other value aborts the start-game countdown and restarts the ready
        // countdown. stopTimer first re-applies the old type, and the new type is applied last.
        if (type == 1) {
            stopTimer(ReadyTimer.TIMER_READY)
            updateViewForState(ReadyViewType.CANCEL_READY)
        } else {
            stopTimer(ReadyTimer.TIMER_START_GAME)
            showTimer(ReadyTimer.TIMER_READY)
            updateViewForState(ReadyViewType.READY)
        }
    }

    fun updateViewForState(viewType: ReadyViewType) {
        // The type is stored before the branches, so handlePrimaryAction sees it even for values
        // with no visual branch.
        binding.timerLayout.visibility = VISIBLE
        readyViewType = viewType
        when (viewType) {
            ReadyViewType.SIT_AND_READY -> {
                binding.tvTimerTip.text = "玩家准备中..."
                binding.timerLayout.background =
                    PartyGameResController.getDrawable(resourceKey, R.id.ic_room_party_game_count_down)
                binding.timerLayout.setViewSize(112, 37)
                binding.ivReadyAction.setImageURI(
                    PartyGameResController.getImageFileByGameId(
                        resourceKey,
                        R.id.ic_room_party_game_sitdown
                    )?.let { Uri.fromFile(it) }
                )
                binding.ivStandUp.visibility = GONE
            }

            ReadyViewType.READY -> {
                binding.tvTimerTip.text = "请准备游戏"
                binding.timerLayout.background =
                    PartyGameResController.getDrawable(resourceKey, R.id.ic_room_party_game_count_down)
                binding.timerLayout.setViewSize(112, 37)
                binding.ivReadyAction.setImageURI(
                    PartyGameResController.getImageFileByGameId(
                        resourceKey,
                        R.id.ic_room_party_game_prepare
                    )?.let { Uri.fromFile(it) }
                )
                binding.ivStandUp.visibility = VISIBLE
            }

            ReadyViewType.CANCEL_READY -> {
                // While the start-game countdown runs, its own tip is left in place.
                if (!startGameTimerRunning) {
                    binding.tvTimerTip.text = "等待其他玩家准备..."
                }
                binding.timerLayout.background =
                    PartyGameResController.getDrawable(resourceKey, R.id.ic_room_party_game_count_down_big)
                binding.timerLayout.setViewSize(146, 37)
                binding.ivReadyAction.setImageURI(
                    PartyGameResController.getImageFileByGameId(
                        resourceKey,
                        R.id.ic_room_party_game_prepare_cancel
                    )?.let { Uri.fromFile(it) }
                )
                binding.ivStandUp.visibility = VISIBLE
            }

            // The tip, background and size are left as they were, and a primary click in this
            // state does nothing because handlePrimaryAction has no branch for it.
            ReadyViewType.SIT_AND_READY_UNABLE -> {
                binding.ivReadyAction.setImageURI(
                    PartyGameResController.getImageFileByGameId(
                        resourceKey,
                        R.id.ic_room_party_game_sitdown_disable
                    )?.let { Uri.fromFile(it) }
                )
                binding.ivStandUp.visibility = GONE
            }

            else -> {}
        }
    }

    fun setRoomReadyCallback(callback: RoomReadyCallback?) {
        this.roomReadyCallback = callback
    }

    fun getRoomReadyCallback(): RoomReadyCallback? = roomReadyCallback

    fun setReadyEnabled(enabled: Boolean) {
        this.readyEnabled = enabled
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Works the same as the seat view's cache: only hits are stored, and they stay until
     * clearViewCache runs.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
