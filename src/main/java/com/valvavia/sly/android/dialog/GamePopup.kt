/*
 * Shows a centred dialog whose title, message, cancel and OK views are hidden when their text is
 * null or empty. An optional per-second countdown updates a label and, on expiry, notifies a
 * CountDownListener and dismisses. The listeners are plain fields, so they must be set before the
 * popup is shown to receive the first events. Subclasses can style the message by overriding
 * applySpan, which runs at the end of onCreate when useSpan is true.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import app.listener.ClickListener

import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

open class GamePopup(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelText: String?,
    private val okText: String?,
    private val countDownSeconds: Long = 0,
    private val countDownMessage: String = "",
    private val useSpan: Boolean = false
) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    private var countDownListener: CountDownListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game
    }

    override fun onCreate() {
        super.onCreate()
        val titleTv = findViewById<TextView>(R.id.title_tv)
        val messageTv = findViewById<TextView>(R.id.message_tv)
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        val okTv = findViewById<TextView>(R.id.ok_tv)
        val countdownTv = findViewById<TextView>(R.id.countdown_tv)
        if (TextUtils.isEmpty(title)) {
            titleTv.visibility = GONE
        } else {
            titleTv.visibility = VISIBLE
            titleTv.text = title
        }
        if (TextUtils.isEmpty(message)) {
            messageTv.visibility = GONE
        } else {
            messageTv.visibility = VISIBLE
            messageTv.text = message
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelTv.visibility = GONE
        } else {
            cancelTv.visibility = VISIBLE
            cancelTv.text = cancelText
        }
        if (TextUtils.isEmpty(okText)) {
            okTv.visibility = GONE
        } else {
            okTv.visibility = VISIBLE
            okTv.text = okText
        }
        // With no countdown, countdown_tv keeps the visibility from the layout.
        if (countDownSeconds > 0) {
            countdownTv.visibility = VISIBLE
            // The timer runs independently of the popup, so each callback checks isShow. A popup
            // closed early cancels the timer on its next tick, and onFinish then neither notifies
            // nor dismisses.
            object : CountDownTimer(countDownSeconds * 1000, 1000) {
                override fun onFinish() {
                    if (isShow) {
                        countDownListener?.onCountDownEnd()
                        dismiss()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (isShow) {
                        // The + 1 turns the floored remaining seconds into a count from N down to
                        // 1. With 5 s, a first tick at 4998 ms shows "5 ", and a last tick at 998
                        // ms shows "1 ".
                        SpanUtils.with(countdownTv).append(String.format("%d ", millisUntilFinished / 1000 + 1))
                            .setForegroundColor(Color.parseColor("#F56F28")).append(countDownMessage).create()
                    } else {
                        cancel()
                    }
                }
            }.start()
        }
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
        if (useSpan) {
            applySpan(messageTv)
        }
    }

    /**
     * The default only forces the message view visible, even if message was empty and it was
     * hidden above.
     */
    open fun applySpan(messageTv: TextView) {
        messageTv.visibility = VISIBLE
    }

    /**
     * Dismisses on every click, whether or not a listener is set, and after the listener has run.
     */
    override fun onClick(v: View?) {
        if (clickListener != null) {
            clickListener?.onClick(v)
        }
        dismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }

    fun setOnCountDownListener(onCountDownListener: CountDownListener) {
        this.countDownListener = onCountDownListener
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    interface CountDownListener {
        fun onCountDownEnd()
    }
}
