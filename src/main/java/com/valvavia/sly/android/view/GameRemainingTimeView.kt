/*
 * Floats a remaining-time badge over a game or room activity. The constructor inflates it, shows
 * the starting duration and adds it to the window's decor view at the top end, where it stays
 * until removeTimeView is called. The badge takes all touches and treats a drag of more than 120
 * px as a cue to dismiss the host's secondary popup. Its get-time button opens a fast-pay page for
 * the game. Callers push new values through displayRemainingTime and can switch the badge to a
 * highlighted message state with showMessage.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.game.BaseGameActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener

class GameRemainingTimeView(private val activity: Activity, duration: Int, gameId: Long) {
    /**
     * Last value passed to displayRemainingTime, in seconds; it starts at the constructor's
     * duration.
     */
    var remainingSeconds: Int = 0;
    private var decorLayout: FrameLayout? = null
    private var timeView: View? = null
    private var downX = 0f
    private var downY = 0f

    init {
        // Assumes the decor view is a FrameLayout; the cast throws otherwise.
        decorLayout = activity.window.decorView as FrameLayout
        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        timeView = inflater.inflate(R.layout.game_remaining_time_view, null)
        timeView?.setOnTouchListener { _, event -> handleTouch(event) }

        displayRemainingTime(duration)
        // Only the get-time text reacts to clicks; touches on the rest of the badge go to
        // handleTouch.
        timeView?.findViewById<TextView>(R.id.getTimeTv)?.setOnClickListener(FastPayClickListener(activity,gameId))

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.END
            topMargin = activity.resources.getDimensionPixelOffset(R.dimen.game_remaining_time_top)
            rightMargin =
                activity.resources.getDimensionPixelOffset(R.dimen.game_remaining_time_right)
        }

        decorLayout?.addView(timeView, layoutParams)
    }

    class FastPayClickListener(private val activity: Activity, private val gameId: Long):ViewClickListener(){
        override fun onViewClick(view: View?) {
            // Opens the shop page with this game's id, then closes the secondary popup of a game
            // or room host; any other activity type only gets the page.
            WebViewActivity.startWebView(activity, HttpUtil.toCommonH5Url("/fastPay?key=shop_time_useup_yoodo&gameId=$gameId&isPage=1"), null, 1)
            if (activity is BaseGameActivity) {
                activity.gameHelp?.dismissSecondaryPopup()
            } else if (activity is BaseRoomActivity) {
                activity.gameHelp?.dismissSecondaryPopup()
            }
        }

    }

    /**
     * Down stores the start point, each move measures from it and dismisses the host's secondary
     * popup once past 120 px, and up resets the point. For example, a down at (0,0) and a move to
     * (90,90) give about 127.3, so the popup closes. Returning true claims every event, so the
     * badge keeps the whole gesture.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val d = distance(downX, downY, event.x, event.y)
                if (d > 120f) {
                    if (activity is BaseGameActivity) {
                        activity.gameHelp?.dismissSecondaryPopup()
                    } else if (activity is BaseRoomActivity) {
                        activity.gameHelp?.dismissSecondaryPopup()
                    }
                }
                LogUtils.d("GameRemainingTimeView", "ACTION_MOVE distance:" + d)
            }
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                LogUtils.d("GameRemainingTimeView", "ACTION_UP downX:" + downX + ", downY:" + downY)
            }
            MotionEvent.ACTION_UP -> {
                LogUtils.d("GameRemainingTimeView", "ACTION_UP")
                downX = 0f
                downY = 0f
            }
        }
        return true
    }

    /**
     * Straight-line distance between two points; for example, (0,0) to (3,4) gives 5.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val sqrt = Math.sqrt(
            Math.pow(Math.abs(x2 - x1).toDouble(), 2.0) + Math.pow(
                Math.abs(
                    y2 - y1
                ).toDouble(), 2.0
            )
        ).toFloat()
        return sqrt
    }

    /**
     * The owner must call this to take the badge off the window; nothing in this class removes it
     * on its own.
     */
    fun removeTimeView() {
        decorLayout?.removeView(timeView)
    }

    fun displayRemainingTime(seconds: Int) {
        remainingSeconds = seconds
        timeView?.findViewById<TextView>(R.id.remainingTimeTv)?.text =
            AppUtil.formatDurationHms(seconds.toInt())
    }

    fun setTimeVisibility(vis: Int) {
        timeView?.visibility = vis
    }

    fun showMessage(message: String) {
        timeView?.findViewById<LinearLayout>(R.id.remainingTimeLl)
            ?.setBackgroundResource(R.drawable.grt_yes_bg)
        timeView?.findViewById<TextView>(R.id.messageTv)?.apply {
            text = message
            isSelected = true
            visibility = View.VISIBLE
        }
    }
}
