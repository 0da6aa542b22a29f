/*
 * Places a countdown banner at the top center of the activity's decor view on construction. Both
 * buttons forward to the same listener, so the caller tells them apart by the view passed in
 * (get_key_tv or cancel_tv). The count starts at 1800 (30 * 60), is rendered through
 * AppUtil.formatDurationHms, and advances only when the caller invokes tick.
 */
package com.valvavia.sly.android.view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.valvavia.sly.android.listener.ActionClickListener as ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.util.AppUtil

class KeyTryOutView(
    activity: Activity,
    onClickFastListener: ViewClickListener
) {
    private var decorView: FrameLayout? = null
    private var keyTryOutView: View? = null

    // 剩余倒计时
    var countdown: Int = 30 * 60

    var recommendShareVk: RecommendShareVk? = null


    init {
        decorView = activity.window.decorView as FrameLayout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        keyTryOutView = inflater.inflate(R.layout.key_try_out_view, null)
        keyTryOutView?.findViewById<TextView>(R.id.get_key_tv)?.setOnClickListener {
            onClickFastListener.onFastClick(it)
        }
        keyTryOutView?.findViewById<TextView>(R.id.cancel_tv)?.setOnClickListener {
            onClickFastListener.onFastClick(it)
        }
        keyTryOutView?.findViewById<TextView>(R.id.countdown_tv)?.text =
            AppUtil.formatDurationHms(countdown)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        lp.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.key_try_out_top_margin)
        decorView?.addView(keyTryOutView, lp)
    }

    /**
     * Each call lowers the count by one and re-renders it; for example, 1800 becomes 1799.
     */
    fun tick() {
        countdown--
        keyTryOutView?.findViewById<TextView>(R.id.countdown_tv)?.text =
            AppUtil.formatDurationHms(countdown)
    }

    /**
     * dismiss detaches the view from the decor view, while setVisibility only hides or shows it in
     * place.
     */
    fun dismiss() {
        decorView?.removeView(keyTryOutView)
    }

    fun setVisibility(visibility: Int){
        keyTryOutView?.visibility = visibility
    }
}
