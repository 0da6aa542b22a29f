/*
 * A centered popup for editing the red and blue scores of a race room. It starts from the Bundle
 * ints "redScore" and "blueScore" and changes them in steps of one with plus and minus buttons.
 * Each score and its cached views stay in step through setMRedScore and setMBlueScore, which also
 * enable minus only above zero and plus only below Int.MAX_VALUE. While attached to a window it
 * listens on EventBus: a race status of 0 or 1 overwrites both scores, and any other status closes
 * the popup. The caller reads the result through getScore.
 */
package com.valvavia.sly.android.dialog.room

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.room.RaceRoomStatusChangedEvent
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class RoomRaceScorePopup(val hostActivity: SlyActivity, val args: Bundle? = null) :
    BaseCenterPopupView(hostActivity, true), LoadingRequestListener {

    /**
     * Current scores, the values getScore returns. They change only through the two setters.
     */
    private var redScore: Int = 0
    private var blueScore: Int = 0

    /**
     * Cached views, null until onCreate looks them up. The setters use safe calls, so a call
     * before that only updates the int.
     */
    private var redScoreText: TextView? = null
    private var redMinusButton: View? = null
    private var redPlusButton: View? = null
    private var blueScoreText: TextView? = null
    private var blueMinusButton: View? = null
    private var bluePlusButton: View? = null

    /**
     * 显示dialog时带回调
     */
    fun showWithCallback(callback: XPopupCallback? = null): RoomRaceScorePopup {
        // Unlike the confirmation popup, this builder keeps XPopup's default outside-touch and
        // Back dismissal.
        XPopup.Builder(hostActivity).setPopupCallback(callback)
            .hasBlurBg(false)
            .shadowBgColor(resources.getColor(R.color.black_60))
            .isLightStatusBar(false)
            .asCustom(this).show()
        return this
    }

    fun onRedMinusClick(view: View) {
        // The minus button is disabled at 0, so from the UI the score stops there. For example, 1
        // becomes 0 and disables minus.
        setMRedScore(redScore - 1)
    }

    fun onRedPlusClick(view: View) {
        // The plus button is disabled at Int.MAX_VALUE, so this +1 cannot overflow when reached
        // through the button.
        setMRedScore(redScore + 1)
    }

    fun onBlueMinusClick(view: View) {
        setMBlueScore(blueScore - 1)
    }

    fun onBluePlusClick(view: View) {
        setMBlueScore(blueScore + 1)
    }

    private fun setMBlueScore(score: Int) {
        blueScore = score
        blueScoreText?.text = score.toString()
        blueMinusButton?.isEnabled = score > 0
        bluePlusButton?.isEnabled = score < Int.MAX_VALUE
    }

    private fun setMRedScore(score: Int) {
        redScore = score
        redScoreText?.text = score.toString()
        redMinusButton?.isEnabled = score > 0
        redPlusButton?.isEnabled = score < Int.MAX_VALUE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering in onDetachedFromWindow keeps the subscription
        // limited to the time the popup is on screen.
        EventBus.getDefault().register(this)
    }

    override fun onCreate() {
        super.onCreate()
        // These setter calls run before the views are cached, so they only set the ints. getInt
        // returns 0 for a missing key, and the elvis operator covers a null Bundle.
        setMRedScore(args?.getInt("redScore") ?: 0)
        setMBlueScore(args?.getInt("blueScore") ?: 0)

        // The enabled state is applied here by hand because the setters above ran while the view
        // fields were still null.
        val redMinus = findViewById<View>(R.id.room_race_red_score_minus)
        if (redMinus != null) {
            redMinus.isEnabled = redScore > 0
            redMinus.setOnClickListener(::onRedMinusClick)
        }
        redMinusButton = redMinus
        val redPlus = findViewById<View>(R.id.room_race_red_score_plus)
        if (redPlus != null) {
            redPlus.isEnabled = redScore < Int.MAX_VALUE
            redPlus.setOnClickListener(::onRedPlusClick)
        }
        redPlusButton = redPlus
        // The red score is shown in text1 and the blue score in text3.
        val redText = findViewById<TextView>(R.id.text1)
        if (redText != null) {
            redText.text = redScore.toString()
        }
        redScoreText = redText
        val blueMinus = findViewById<View>(R.id.room_race_blue_score_minus)
        if (blueMinus != null) {
            blueMinus.isEnabled = blueScore > 0
            blueMinus.setOnClickListener(::onBlueMinusClick)
        }
        blueMinusButton = blueMinus
        val bluePlus = findViewById<View>(R.id.room_race_blue_score_plus)
        if (bluePlus != null) {
            bluePlus.isEnabled = blueScore < Int.MAX_VALUE
            bluePlus.setOnClickListener(::onBluePlusClick)
        }
        bluePlusButton = bluePlus
        val blueText = findViewById<TextView>(R.id.text3)
        if (blueText != null) {
            blueText.text = blueScore.toString()
        }
        blueScoreText = blueText

        // No and yes go to this popup's shared click handler, which must branch on the view id.
        findViewById<View>(R.id.room_race_no)?.setOnClickListener(this)
        findViewById<View>(R.id.room_race_yes)?.setOnClickListener(this)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering matches the register call in onAttachedToWindow, so the bus holds no
        // reference after detach.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event is RaceRoomStatusChangedEvent) {
            // An event without race details is dropped without touching the scores.
            val raceDetailBean = event.raceDetailBean ?: return
            // A null status fails both checks. For example, status 1 with redScore null sets red
            // to 0 and updates blue from the event.
            if ((raceDetailBean.status != null && raceDetailBean.status == 0) || (raceDetailBean.status != null && raceDetailBean.status == 1)) {
                setMRedScore(raceDetailBean.redScore ?: 0)
                setMBlueScore(raceDetailBean.blueScore ?: 0)
            } else {
                // Any other status, including null, closes the popup.
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return if (args?.getBoolean("dark") == true) R.layout.popup_room_race_score_dark else R.layout.popup_room_race_score
    }

    override fun getPopupHeight(): Int {
        return SizeUtils.dp2px(317f)
    }

    override fun getPopupWidth(): Int {
        return SizeUtils.dp2px(320f)
    }

    fun getScore(): Pair<Int, Int> {
        // The first value is red and the second is blue.
        return Pair(redScore, blueScore)
    }
}
