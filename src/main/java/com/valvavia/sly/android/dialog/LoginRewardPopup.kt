/*
 * Shows a centered popup listing up to three login rewards: playtime, fast_in and
 * app_exclusive_playtime. Only a value above zero gets a visible row, formatted as "%d分钟".
 * itemCount counts those rows, and that count sets both the popup's maximum height and the
 * background image and height. The OK button passes its click to the ActionClickListener2 set
 * through setOnMyClickListener, then closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity

import com.valvavia.sly.android.listener.ActionClickListener2

class LoginRewardPopup(context: Context, private val playtime: Int, private val fast_in: Int,
                       private val app_exclusive_playtime: Int = 0) :
    CenterPopupView(context), View.OnClickListener {

    private var activity: BaseActivity? = null
    private var clickListener: ActionClickListener2? = null

    override fun getImplLayoutId() = R.layout.popup_login_reward

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.login_reward_popup_width)
    }

    /**
     * Three rows use height_3 and two use height_2; one row and also zero rows fall through to
     * height_1.
     */
    override fun getMaxHeight(): Int {
        return if (itemCount == 3) {
            resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_3)
        } else if (itemCount == 2) {
            resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_2)
        } else {
            resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_1)
        }
    }

    /**
     * The listener runs before dismiss, so it sees the popup still showing; with no listener the
     * click only closes it.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // The cast assumes the popup was built with a BaseActivity context; any other context
        // throws ClassCastException here.
        activity = context as BaseActivity

        refreshRewardRows()

        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)
    }

    private fun refreshRewardRows() {

        if (playtime > 0) {
            findViewById<RelativeLayout>(R.id.rl_play_time).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_play_time_value).text =
                String.format("%d分钟", playtime)
        } else {
            findViewById<RelativeLayout>(R.id.rl_play_time).visibility = View.GONE
        }

        if (fast_in > 0) {
            findViewById<RelativeLayout>(R.id.rl_fast_in_time).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_fast_in_time_value).text =
                String.format("%d分钟", fast_in)
        } else {
            findViewById<RelativeLayout>(R.id.rl_fast_in_time).visibility = View.GONE
        }

        if (app_exclusive_playtime > 0) {
            findViewById<RelativeLayout>(R.id.rl_app_exclusive).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_app_exclusive_play_time_value).text =
                String.format("%d分钟", app_exclusive_playtime)
        } else {
            findViewById<RelativeLayout>(R.id.rl_app_exclusive).visibility = View.GONE
        }

        // Only one or two rows swap the background; three rows keep the layout's default image and
        // height. The cast requires rl_bg to sit inside a LinearLayout.
        if (itemCount == 1) {
            findViewById<RelativeLayout>(R.id.rl_bg).setBackgroundResource(R.mipmap.icon_login_reward_bg_1)

            val layoutParams = findViewById<RelativeLayout>(R.id.rl_bg).layoutParams as LinearLayout.LayoutParams
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_1)
            // Assigning the params back makes the view lay itself out again with the new height.
            findViewById<RelativeLayout>(R.id.rl_bg).layoutParams = layoutParams
        } else if (itemCount == 2) {
            findViewById<RelativeLayout>(R.id.rl_bg).setBackgroundResource(R.mipmap.icon_login_reward_bg_2)

            val layoutParams = findViewById<RelativeLayout>(R.id.rl_bg).layoutParams as LinearLayout.LayoutParams
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.login_reward_popup_height_bg_2)
            findViewById<RelativeLayout>(R.id.rl_bg).layoutParams = layoutParams
        }
    }

    /**
     * Recomputed on every read from the three constructor values, e.g. playtime=30, fast_in=0,
     * app_exclusive_playtime=10 gives 2.
     */
    private val itemCount: Int
        get() {
            var count = 0
            if (playtime > 0) {
                count++
            }
            if (fast_in > 0) {
                count++
            }
            if (app_exclusive_playtime > 0) {
                count++
            }
            return count
        }

    /**
     * Replaces any listener set earlier; only the latest one receives OK clicks.
     */
    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }
}
