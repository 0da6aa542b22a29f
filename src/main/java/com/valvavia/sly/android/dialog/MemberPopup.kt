/*
 * Shows a centered message with cancel and OK text buttons; either tap goes to clickListener and
 * then closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds

class MemberPopup(context: Context, val messageText: String?, val cancelText: String = "") :
    CenterPopupView(context), View.OnClickListener {
    var clickListener: ClickListener? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(ViewIds.content_tv).text = messageText
        // With the default empty cancelText the layout's own cancel label stays, and any non-empty
        // value replaces it.
        if (!TextUtils.isEmpty(cancelText)) {
            findViewById<TextView>(ViewIds.cancel_tv).text = cancelText
        }
        findViewById<TextView>(ViewIds.cancel_tv).setOnClickListener(this)
        findViewById<TextView>(ViewIds.ok_tv).setOnClickListener(this)
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_member
    }

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.game_popup_width)

    /**
     * Both buttons land here, so the listener tells them apart by the view it gets, and the popup
     * closes after every tap.
     */
    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }


}
