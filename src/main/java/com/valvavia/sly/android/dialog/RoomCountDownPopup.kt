/*
 * Centered prompt that counts down mUnlockSeconds and closes itself when the time runs out.
 * onCreate starts a CountDownTimer that rewrites the countdown text each second while the popup is
 * showing, and the cancel and confirm buttons both hand the tapped view to the listener and
 * dismiss.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * 倒计时结束后自动退出房间的提示框
 */
class RoomCountDownPopup(context: Context, private val mUnlockSeconds: Long) :
    CenterPopupView(context),
    View.OnClickListener {

    private var clickListener: ActionClickListener2? = null
    private lateinit var activity: AppCompatActivity

    override fun onCreate() {
        super.onCreate()
        // The context must be an AppCompatActivity, or this cast throws.
        activity = context as AppCompatActivity
        startCountDown()
        findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.sure).setOnClickListener(this)
    }

    private fun startCountDown() {
        // Seconds become milliseconds with one tick per second; for example 10 gives a 10000 ms
        // timer.
        object : CountDownTimer(mUnlockSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Once the popup is no longer shown, the timer cancels itself and stops updating
                // the views.
                if (isShow) {
                    val tvTimer = findViewById<TextView>(R.id.connect_time)
                    // Adding one rounds the remaining time up: with 9400 ms left it shows 10
                    // rather than 9.
                    SpanUtils.with(tvTimer)
                        .append(String.format("%d ", millisUntilFinished / 1000 + 1))
                        .setForegroundColor(Color.parseColor("#F56F28"))
                        .append("秒后自动退出房间")
                        .create()
                } else {
                    cancel()
                }
            }

            /**
             * Reaching zero only dismisses the popup; the listener is not called here, so a
             * timeout is not reported through it.
             */
            override fun onFinish() {
                if (isShow) {
                    dismiss()
                }
            }
        }.start()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_countdown_view
    }


    override fun getMaxWidth(): Int =
        resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)

    fun setOnMyClickListener(onClickListener: ActionClickListener2) {
        this.clickListener = onClickListener
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

}
