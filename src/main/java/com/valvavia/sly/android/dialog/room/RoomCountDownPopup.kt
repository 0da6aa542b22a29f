/*
 * A centered popup with a countdown; if it is still showing when the time runs out, it calls the
 * registered ClickListener with a null view and dismisses itself. onCreate binds the layout, fills
 * the title and button texts from the optional Bundle, and starts the timer. Both buttons go
 * through onClick, which calls the listener first and then the base class. On each tick the
 * content text is rewritten with the seconds left. If the popup is no longer showing, the timer
 * cancels itself and resets mCountDownMs to -1.
 */
package com.valvavia.sly.android.dialog.room

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.databinding.DialogRoomCountdownViewBinding
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.DismissReceiver
import app.listener.ClickListener

/**
 * 房间倒计时弹窗，倒计时结束后自动触发
 */
class RoomCountDownPopup(
    val hostActivity: SlyActivity,
    private val unlockSeconds: Long,
    private val args: Bundle? = null
) : BaseCenterPopupView(hostActivity, true) {

    /**
     * Set in onCreate; stays null until then, so the null-safe accesses cover use before creation.
     */
    private var binding: DialogRoomCountdownViewBinding? = null

    /**
     * Holds the host activity after onCreate runs.
     */
    private var activity: AppCompatActivity? = null

    //毫秒
    var mCountDownMs: Long = -1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_countdown_view
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * 启动倒计时
     */
    fun initView() {
        // Runs for unlockSeconds * 1000 ms and ticks once per second.
        object : CountDownTimer(unlockSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isShow) {
                    mCountDownMs = millisUntilFinished
                    // Adding 1 rounds the seconds up: 4300 ms left shows "5". The number is drawn
                    // in the accent color, followed by the Bundle's "content" text or the default
                    // exit message.
                    SpanUtils.with(binding?.tvContent)
                        .append(String.format("%d ", millisUntilFinished / 1000 + 1))
                        .setForegroundColor(Color.parseColor("#F56F28"))
                        .append(
                            if (args != null && args.containsKey("content")) {
                                args.getString("content") ?: ""
                            } else {
                                "秒后自动退出房间"
                            }
                        )
                        .create()
                } else {
                    // The countdown stops once the popup is no longer showing, so a later onFinish
                    // cannot fire the listener.
                    mCountDownMs = -1
                    cancel()
                }
            }

            override fun onFinish() {
                // The timeout only counts if the popup is still showing; the null argument tells
                // the listener that no button was pressed.
                if (isShow) {
                    args2?.onClick(null)
                    dismiss()
                }
            }
        }.start()
    }

    /**
     * Back press and outside touches are both disabled, so the popup closes only through a button
     * or the countdown; returns this for chaining.
     */
    fun showWithCallback(callback: XPopupCallback? = null): RoomCountDownPopup {
        XPopup
            .Builder(hostActivity)
            .setPopupCallback(callback)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
        return this
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogRoomCountdownViewBinding.bind(popupImplView)
        // The base-class receiver is built from this popup, the host activity and the dismiss
        // action string.
        mDismissReceiver = DismissReceiver(this, hostActivity, hostActivity.getString(R.string.st_permission_action_dismiss_room_pk_popup))
        activity = hostActivity

        // Reads the keys "title", "okContent" and "cancelContent"; a missing key sets that text to
        // null.
        args?.let { bundle ->
            binding?.tvTitle?.text=bundle.getString("title")
            binding?.tvOk?.text=bundle.getString("okContent")
            binding?.tvCancel?.text=bundle.getString("cancelContent")
        }

        // The countdown starts when the popup is created, not when the object is constructed.
        initView()
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvOk?.setOnClickListener(this)
    }

    private var args2: ClickListener? = null
    /**
     * Only the most recently set listener is kept.
     */
    fun setOnMyClickListener(onClickListener: ClickListener) {
        args2 = onClickListener
    }

    override fun onClick(v: View?) {
        // The listener sees the tapped button before the base class handles the click.
        args2?.onClick(v)
        super.onClick(v)
    }
}
