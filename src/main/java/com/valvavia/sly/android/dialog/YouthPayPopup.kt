/*
 * Centered popup that shows a caller-supplied message with a single yp_ok_tv button. Its click
 * goes to the listener, and then the popup dismisses. showPopup displays it so that outside
 * touches and the back key cannot close it, which leaves that button as the user's way to close
 * it.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class YouthPayPopup(context: Context, private val message: String?) :
    CenterPopupView(context), View.OnClickListener {

    var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_youth_pay
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.user_card_popup_width)
    }

    override fun onCreate() {
        super.onCreate()

        val messageTv = findViewById<TextView>(R.id.yp_message_tv)
        val okTv = findViewById<TextView>(R.id.yp_ok_tv)

        // A null message leaves the TextView empty.
        messageTv.text = message

        okTv.setOnClickListener(this)

    }


    /**
     * The listener runs before dismiss, while the popup is still showing.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * 显示 Popup
     */
    fun showPopup() {
        // Shows through XPopup.Builder(context), passing false to dismissOnTouchOutside and dismissOnBackPressed, instead of being shown
        // directly.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()

    }

}
