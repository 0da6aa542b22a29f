/*
 * Centered confirmation popup that can show a title, a message, a cancel button and an ok button,
 * each hidden when its text is null or empty. onCreate fills the views once and, when
 * countDownSeconds is positive, starts a one-second CountDownTimer that rewrites the countdown
 * label and, if the popup is still showing at expiry, notifies OnCountDownListener and dismisses.
 * Both buttons go through onClick, which forwards to OnMyClickListener and then dismisses.
 * Listeners should be set before showPopup, which opens the popup with outside touches and the
 * back key disabled.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.lxj.xpopup.XPopup

class GamePopup(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelText: String?,
    private val okText: String?,
    private val countDownSeconds: Long = 0,
    private val countDownMessage: String = "",
    private val useSpan: Boolean = false
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Shorthand for a plain dialog: no countdown, an empty countdown message and useSpan false.
     */
    constructor(
        context: Context,
        title: String?,
        message: String?,
        cancelText: String?,
        okText: String?
    ) : this(context, title, message, cancelText, okText, 0L)

    interface OnCountDownListener {
        // 倒计时结束
        fun onCountDownEnd()
    }

    /**
     * Stays null unless set; the countdown then just dismisses without a callback.
     */
    private var mOnCountDownListener: OnCountDownListener? = null

    /**
     * Stays null unless set; a button tap then only dismisses.
     */
    private var mOnClickListener: OnMyClickListener? = null

    override fun getImplLayoutId() = R.layout.popup_game

    override fun getMaxWidth() = resources.getDimensionPixelSize(R.dimen.game_popup_width)

    override fun onCreate() {
        super.onCreate()
        // 提示框标题
        val titleTv = findViewById<TextView>(R.id.title_tv)
        // 提示框消息
        val messageTv = findViewById<TextView>(R.id.message_tv)
        // 取消按钮
        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        // 确定按钮
        val okTv = findViewById<TextView>(R.id.ok_tv)
        // 倒计时
        val countdownTv = findViewById<TextView>(R.id.countdown_tv)
        // 标题
        if (TextUtils.isEmpty(title)) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
        }

        // 消息
        if (TextUtils.isEmpty(message)) {
            messageTv.visibility = View.GONE
        } else {
            messageTv.visibility = View.VISIBLE
            messageTv.text = message
        }

        // 取消按钮
        if (TextUtils.isEmpty(cancelText)) {
            cancelTv.visibility = View.GONE
        } else {
            cancelTv.visibility = View.VISIBLE
            cancelTv.text = cancelText
        }

        // 确定按钮
        if (TextUtils.isEmpty(okText)) {
            okTv.visibility = View.GONE
        } else {
            okTv.visibility = View.VISIBLE
            okTv.text = okText
        }

        // 倒计时
        if (countDownSeconds > 0) {
            countdownTv.visibility = View.VISIBLE
            // Seconds to milliseconds, e.g. 5 gives 5000.
            val millisInFuture = countDownSeconds * 1000
            // The timer object is not stored anywhere, so it stops itself through the isShow
            // checks below.
            object : CountDownTimer(millisInFuture, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Label shows whole seconds rounded up, e.g. 4998 ms left gives 4 + 1 = 5,
                    // followed by countDownMessage.
                    if (isShow) {
                        SpanUtils.with(countdownTv)
                            .append(String.format("%d ", (millisUntilFinished / 1000 + 1)))
                            .setForegroundColor(Color.parseColor("#F56F28"))
                            .append(countDownMessage)
                            .create()
                    } else {
                        // Popup already closed, for instance by a button, so the timer cancels
                        // itself and onFinish never fires.
                        cancel()
                    }
                }
                override fun onFinish() {
                    // Guards against notifying the listener or dismissing a second time once the
                    // popup is gone.
                    if (isShow) {
                        mOnCountDownListener?.onCountDownEnd()
                        dismiss()
                    }
                }
            }.start()
        }

        // Both buttons share one handler; the listener gets the tapped view to tell them apart.
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)
        if (useSpan) {
            applySpan(messageTv)
        }
    }

    /**
     * Only forces the message view visible, even when message was empty and onCreate hid it.
     */
    fun applySpan(messageTv: TextView) {
        messageTv.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        mOnClickListener?.onClick(v)
        // Dismisses after the callback, so the listener runs while the popup is still shown.
        dismiss()
    }

    fun setOnCountDownListener(onCountDownListener: OnCountDownListener) {
        mOnCountDownListener = onCountDownListener
    }

    fun setOnMyClickListener(onClickListener: OnMyClickListener) {
        mOnClickListener = onClickListener
    }

    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this@GamePopup)
            .show()
    }
}
