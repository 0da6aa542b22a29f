package com.valvavia.sly.android.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ItemClickListener
import com.valvavia.sly.android.bean.room.ControlApplyListBean

/**
 * A notice at the top of the room page for the newest control application: its text and the
 * actions the request list offers for it (reject / agree for a one-player game, reject / main
 * control / sub control for a game of several players). An action goes to the listener with the
 * same codes as the list (0 reject, 1 main control or agree, 2 sub control) and closes the notice;
 * the notice also closes once the application's remaining time (surplusTime, seconds) has run out.
 */
class ControlApplyNoticeView(
    private val activity: Activity,
    text: String,
    private val gamePeople: Int,
    private val item: ControlApplyListBean
) : LinearLayout(activity) {

    private val dismissRunnable = Runnable { dismiss() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(TextView(activity).apply { this.text = text }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun show(listener: ItemClickListener<Pair<ControlApplyListBean, Int>>?) {
        val actions = if (gamePeople > 1) listOf("拒绝" to 0, "主控" to 1, "副控" to 2) else listOf("拒绝" to 0, "同意" to 1)
        actions.forEach { (label, code) ->
            addView(TextView(activity).apply {
                this.text = label
                setOnClickListener {
                    listener?.onClick(it, Pair(item, code))
                    dismiss()
                }
            })
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        postDelayed(dismissRunnable, item.surplusTime * 1000L)
    }

    fun dismiss() {
        removeCallbacks(dismissRunnable)
        (parent as? ViewGroup)?.removeView(this)
    }
}
