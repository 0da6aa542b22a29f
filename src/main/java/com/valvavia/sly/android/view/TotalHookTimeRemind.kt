/*
 * Adds a banner at the top center of the activity's decor view showing a minute count formatted by
 * AppUtil.formatMinutesCn. updateTotalHookMin stores the count and refreshes the text; it runs
 * once from init and is also the way callers change it later. dismiss detaches the view, while
 * setVisibility only toggles it.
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
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil

class TotalHookTimeRemind(activity: Activity, totalHookMin: Int) {
    private var decorView: FrameLayout? = null
    private var remindView: View? = null
    /**
     * This is the last value passed to updateTotalHookMin, not the constructor parameter of the
     * same name, which shadows it inside init.
     */
    var totalHookMin: Int = 0

    init {
        decorView = activity.window.decorView as FrameLayout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        remindView = inflater.inflate(R.layout.top_duration_remind_view, null)
        remindView?.findViewById<TextView>(R.id.total_hook_time)?.text =
            AppUtil.formatMinutesCn(totalHookMin)
        // Stores the constructor value in the property and re-renders the same text.
        updateTotalHookMin(totalHookMin)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        decorView?.addView(remindView, lp)
    }

    fun updateTotalHookMin(totalHookMin: Int) {
        this.totalHookMin = totalHookMin
        remindView?.findViewById<TextView>(R.id.total_hook_time)?.text =
            AppUtil.formatMinutesCn(totalHookMin)
    }

    fun dismiss() {
        decorView?.removeView(remindView)
    }

    fun setVisibility(visibility: Int){
        remindView?.visibility = visibility
    }
}
