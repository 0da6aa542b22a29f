/*
 * Shows a centered popup after a room application succeeds, with a close icon and two action
 * texts. onCreate routes all three views to the single onClick, which hands the tapped view to the
 * listener set through setOnMyClickListener and then always dismisses, so callers tell the actions
 * apart by view id.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.listener.ActionClickListener2

/**
 * 开通房间申请成功弹框
 */
class RoomApplySuccessPopup(context: Context) : CenterPopupView(context),
    View.OnClickListener {


    /**
     * Optional; when it is unset, taps still dismiss the popup.
     */
    private var clickListener: ActionClickListener2? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close_btn).setOnClickListener(this)

        findViewById<TextView>(R.id.create_room_btn).setOnClickListener(this)

        val tv = findViewById<TextView>(R.id.create_room_ask)
        tv.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_apply_success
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
