/*
 * Centered popup with two buttons, item_open_ym and item_ok. Each passes its click to the listener
 * and then dismisses.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.event.MainActDialogEvent
import org.greenrobot.eventbus.EventBus

class YouthModelPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_youth_model
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.sign_in_popup_width)
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.item_open_ym).setOnClickListener(this)
        findViewById<TextView>(R.id.item_ok).setOnClickListener(this)

    }

    /**
     * Posts MainActDialogEvent(2) to the default EventBus on every dismissal, whichever button or
     * other route closed the popup, and does so before the base class finishes dismissing.
     */
    override fun onDismiss() {
        EventBus.getDefault().post(MainActDialogEvent(2))
        super.onDismiss()
    }


    /**
     * The listener gets the clicked view, so it tells the two buttons apart by id.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

}
