/*
 * Shows a race-room info popup with either a live-duration counter or the room name, plus race
 * seats, score and action controls. onCreate reads the args bundle: with no room name it starts a
 * one-second Timer whose task posts duration text through the popup's handler, otherwise it shows
 * the name and lock icon. refreshMikeSeats fills four seat slots from list positions 2 through 5.
 * Clicks go to the base onClick, then to the listener from setOnMyClickListener2; onDestroy stops
 * the timer and drops queued posts.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import kotlin.jvm.internal.Ref
import app.listener.ViewClickListener
import java.util.Timer
import java.util.TimerTask

/**
 * Bundle keys read are roomName, openTime and isLocked; raceMode picks the role badge style and
 * hasControl shows or hides the role-play button.
 */
class GameRoomRaceInfoPopup(context: Context, isHost: Boolean, private val raceMode: Int = 1, val hasControl: Boolean = false, val args: Bundle? = null) : GameRoomInfoPopupV2(context, isHost, raceMode) {

    private var timer: Timer? = null
    private var clickListener: ViewClickListener? = null

    private val handler = Handler()

    var mPopupCallback: XPopupCallback? = null

    fun setOnMyClickListener2(clickListener: ViewClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Runs on the Timer's background thread every second and hands the text update to the popup's
     * handler, so views are only touched on that handler's looper thread.
     */
    private class TimeUpdateTask(
        private val openTime: Ref.ObjectRef<String>,
        private val mWeakReference: GameRoomRaceInfoPopup
    ) :
        TimerTask() {

        companion object {
            private fun setTime(instance: GameRoomRaceInfoPopup, openTime: Long) {
                instance.findViewById<TextView>(R.id.room_iv_time)?.text =
                    "直播时长：" + CommonUtil2.formatDuration(System.currentTimeMillis() - openTime)
            }
        }

        override fun run() {
            // With no open time, the current time is written back into the shared ref, so counting
            // starts from about zero and later ticks reuse that same start.
            if (TextUtils.isEmpty(openTime.element)) {
                openTime.element = CommonUtil2.formatTimestamp(System.currentTimeMillis())
            }
            // Parses the stored string back to epoch milliseconds on every tick; setTime subtracts
            // it from now, so an open time 90 seconds ago gives the formatted duration of 90000
            // ms.
            val ot = CommonUtil2.parseDateTime(openTime.element!!)
            handlerOf(mWeakReference).post {
                setTime(mWeakReference, ot)
            }
        }
    }

    /**
     * Base handling runs first, then the external listener, which also receives the avatar clicks
     * wired in refreshMikeSeats.
     */
    override fun onClick(v: View?) {
        super.onClick(v)

        clickListener?.onClick(v)
    }

    override fun onCreate() {
        super.onCreate()

        val roomName = args?.getString("roomName")
        val openTime: Ref.ObjectRef<String> = Ref.ObjectRef()
        openTime.element = args?.getString("openTime")
        val isTicket = args?.getBoolean("isLocked") ?: false

        if (TextUtils.isEmpty(roomName)) {
            findViewById<View>(R.id.iv_room_lock)?.visibility = View.GONE
            // The null check keeps a repeated onCreate from starting a second timer; the first
            // tick runs at once, then every 1000 ms.
            if (timer == null) {
                timer = Timer()
                val mTimerTask = TimeUpdateTask(openTime, this)
                timer!!.scheduleAtFixedRate(mTimerTask, 0, 1000)
            }
        } else {
            findViewById<TextView>(R.id.room_iv_time)?.text = roomName
            findViewById<View>(R.id.iv_room_lock)?.visibility = if (isTicket) View.VISIBLE else View.GONE
        }

        findViewById<TextView>(R.id.room_race_role_play)?.let {
            it.visibility = if (hasControl) View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.room_race_score_action)?.setOnClickListener(this)
        findViewById<View>(R.id.room_race_action)?.setOnClickListener(this)
        findViewById<TextView>(R.id.room_race_record)?.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks, and clearing the handler drops any update already
        // posted, so no text is set after teardown.
        timer?.cancel()
        timer = null

        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    fun refreshMikeSeats(
        score: Pair<Int, Int>?,
        actionEnable: Boolean,
        mikeList: List<MikeListBean.MikeBean>?
    ) {
        val myId = AppUtil.instance.currentUser?.uid
        // Seats 2-3 make up the red side, seats 4-5 the blue side
        val leftTeam = mikeList?.getOrNull(2)?.userId == myId || mikeList?.getOrNull(3)?.userId == myId
        val rightTeam = mikeList?.getOrNull(4)?.userId == myId || mikeList?.getOrNull(5)?.userId == myId

        // If my uid sits at position 4 or 5, the left label becomes the opponent label and the
        // right one our own; outside both teams the plain red and blue labels stay.
        findViewById<TextView>(android.R.id.text1)?.text = if (leftTeam) "我方" else if (rightTeam) "对方" else "红方"
        findViewById<TextView>(android.R.id.text2)?.text = if (rightTeam) "我方" else if (leftTeam) "对方" else "蓝方"
        findViewById<TextView>(R.id.room_race_score)?.text = "${score?.first ?: 0}:${score?.second ?: 0}"
        findViewById<TextView>(R.id.room_race_score_action)?.isVisible = actionEnable

        (activity as? RaceRoomActivity)?.updateActionButton(this, actionEnable)

        val avatarViews = listOf<ImageView>(
            findViewById(R.id.room_race_mike_0_avatar),
            findViewById(R.id.room_race_mike_1_avatar),
            findViewById(R.id.room_race_mike_2_avatar),
            findViewById(R.id.room_race_mike_3_avatar)
        )

        val roleViews = listOf<TextView>(
            findViewById(R.id.room_race_mike_0_role),
            findViewById(R.id.room_race_mike_1_role),
            findViewById(R.id.room_race_mike_2_role),
            findViewById(R.id.room_race_mike_3_role)
        )

        val nameViews = listOf<TextView>(
            findViewById(R.id.room_race_mike_0_name),
            findViewById(R.id.room_race_mike_1_name),
            findViewById(R.id.room_race_mike_2_name),
            findViewById(R.id.room_race_mike_3_name)
        )

        val micViews = listOf<ImageView>(
            findViewById(R.id.room_race_mike_0_microphone),
            findViewById(R.id.room_race_mike_1_microphone),
            findViewById(R.id.room_race_mike_2_microphone),
            findViewById(R.id.room_race_mike_3_microphone)
        )

        // View slot index maps to list position index + 2, so slot 0 shows position 2 and slot 3
        // shows position 5; a short or null list leaves later slots with the default avatar and
        // seat label.
        avatarViews.forEachIndexed { index, avatarView ->
            val mike = mikeList?.getOrNull(index + 2)

            if (TextUtils.isEmpty(mike?.avatar)) {
                avatarView.setImageResource(R.drawable.ic_room_race_avatar)
            } else {
                GlideImageLoader.getInstance().loadImage(activity, mike?.avatar, avatarView)
            }

            roleViews.getOrNull(index)?.let { roleView ->
                val type = mike?.type
                // A missing or non-numeric type gives -1 and hides the badge; with raceMode 2 and
                // type "3" the badge reads 3P.
                val playerNum = mike?.type?.toIntOrNull() ?: -1
                roleView.isVisible = playerNum > 0
                if (raceMode <= 1) {
                    roleView.setBackgroundResource(R.drawable.st_ic_game_controller)
                    roleView.text = ""
                } else {
                    roleView.setBackgroundResource(R.drawable.shape_room_game_role)
                    roleView.text = "${type}P"
                }
            }

            // A stored remark is preferred over the nickname; a null result falls back to the seat
            // number, so slot 0 shows 1号位.
            val name = RemarkDBManager.getInstance()?.getRemarkOrDefault(mike?.userId, mike?.nickname)
            nameViews.getOrNull(index)?.let { nameView ->
                nameView.text = name ?: "${index + 1}号位"
            }

            // The microphone icon is visible only when isBanVoice equals 1.
            micViews.getOrNull(index)?.isVisible = mike?.isBanVoice == 1

            avatarView.setOnClickListener(this)
        }
    }

    override fun showPopup(listener: XPopupCallback?) {
        // The passed listener takes priority; mPopupCallback is used only when it is null.
        val dialog = XPopup.Builder(context)
            .setPopupCallback(listener ?: mPopupCallback)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromLeft)
            .hasShadowBg(true)
            .asCustom(this)
        dialog.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_room_race_info
    }

    companion object {

        /**
         * Gives TimeUpdateTask the popup's handler so each tick is posted to it.
         */
        private fun handlerOf(instance: GameRoomRaceInfoPopup): Handler =
            instance.handler

    }

}
