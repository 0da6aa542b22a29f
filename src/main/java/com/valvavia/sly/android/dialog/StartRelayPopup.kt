/*
 * Centered popup that asks for a relay name, prefilled with roomName. Both ok_tv and cancel_tv
 * pass the click to the listener and then dismiss. The listener therefore tells them apart by view
 * id and can call getRelayName before the popup closes. The soft keyboard is hidden on every
 * dismissal.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listener.ClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

class StartRelayPopup(context: Context, private val roomName: String?) : CenterPopupView(context),
    View.OnClickListener {

    var clickListener: ClickListener? = null

    // 设置自定义的宽高
    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    // 返回自定义弹窗的布局
    override fun getImplLayoutId(): Int {
        return R.layout.popup_start_relay
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<EditText>(R.id.relay_name_et).setText(roomName)

        findViewById<TextView>(R.id.ok_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener(this)

    }


    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Reads the EditText's current content, so it reflects the user's edits and needs the layout
     * that onCreate has set up.
     */
    fun getRelayName(): String {
        return findViewById<EditText>(R.id.relay_name_et).text.toString()
    }
}
