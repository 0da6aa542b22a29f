/*
 * Bottom sheet of actions for one mic seat. With operateType 0 it shows lock and lock-all labels
 * plus an invite entry; any other value switches to unlock labels and hides invite. Lock, lock-all
 * and invite taps go to micSeatOperatePopupCallback without closing the sheet, and only cancel
 * dismisses it.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R

@SuppressLint("ViewConstructor")
class MicSeatOperatePopup(
    context: Context,
    var operateType: Int = 0  //0:正常 1:锁定状态
) : BottomPopupView(context) {

    /**
     * If this is left null, the lock, lock-all and invite taps do nothing.
     */
    var micSeatOperatePopupCallback: MicSeatOperatePopupCallback? = null

    override fun onCreate() {
        super.onCreate()

        val lockOne = findViewById<TextView>(R.id.tv_lock)
        lockOne.text = if (operateType == 0) "锁定" else "解锁"
        lockOne.setOnClickListener {
            micSeatOperatePopupCallback?.onLock()
        }

        val lockAll = findViewById<TextView>(R.id.tv_lock_all)
        lockAll.text = if (operateType == 0) "一键全锁" else "一键全开"
        lockAll.setOnClickListener {
            micSeatOperatePopupCallback?.onLockAll()
        }

        val invite = findViewById<View>(R.id.tv_invite)
        // Invite is offered only for operateType 0.
        invite.visibility = if (operateType == 0) View.VISIBLE else View.GONE
        invite.setOnClickListener {
            micSeatOperatePopupCallback?.onInvite()
        }

        val cancel = findViewById<View>(com.lxj.xpopupext.R.id.tv_cancel)
        cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_mic_seat_operate
    }
}
