/*
 * Shows a centered two-button popup with an optional title and message, capped at a width taken
 * from a dimension resource. onCreate hides whichever of the title, message and two buttons has
 * null or zero-length text, and fills the rest. Either button calls onClick, which passes the view
 * to the listener and then dismisses. The listener therefore runs while the popup is still
 * showing.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

class CommonPopupCenter(
    context: Context,
    val title: String?,
    val message: String?,
    val cancelText: String?,
    val okText: String?
) :
    CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_center
    }

    /**
     * The width limit comes from leave_sort_popup_width, the same dimension used by the input
     * popups.
     */
    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    /**
     * The popup is dismissed after every tap on either button, whatever the listener does. The
     * view is passed on so the caller can match btn_cancel or btn_ok.
     */
    override fun onClick(v: View?) {
        clickListener?.onClick(v)
        dismiss()
    }


    override fun onCreate() {
        super.onCreate()
        val titleV = findViewById<TextView>(R.id.title_tv)
        val messageV = findViewById<TextView>(R.id.message_tv)
        val btcancel = findViewById<Button>(R.id.btn_cancel)
        val btok = findViewById<Button>(R.id.btn_ok)
        if (TextUtils.isEmpty(title)) {
            titleV.visibility = View.GONE
        } else {
            titleV.visibility = View.VISIBLE
            titleV.text = title
        }
        if (TextUtils.isEmpty(message)) {
            messageV.visibility = View.GONE
        } else {
            messageV.visibility = View.VISIBLE
            messageV.text = message
        }
        // Leaving cancelText empty hides the cancel button and produces a single-button popup; the
        // same holds for okText.
        if (TextUtils.isEmpty(cancelText)) {
            btcancel.visibility = View.GONE
        } else {
            btcancel.visibility = View.VISIBLE
            btcancel.text = cancelText
        }
        if (TextUtils.isEmpty(okText)) {
            btok.visibility = View.GONE
        } else {
            btok.visibility = View.VISIBLE
            btok.text = okText
        }
        // Listeners are attached even to hidden buttons, but a GONE button gets no taps.
        btcancel.setOnClickListener(this)
        btok.setOnClickListener(this)
    }

    fun setOnMyClickListener(listener: ClickListener) {
        this.clickListener = listener
    }


}
