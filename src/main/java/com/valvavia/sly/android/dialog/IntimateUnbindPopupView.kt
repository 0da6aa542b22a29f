/*
 * Shows a bottom sheet that asks the user to confirm an unbind. showUnbindConfirm builds the popup
 * on the host activity, attaches the optional callback and shows this instance. Clicks on the
 * unbind and cancel views go to the onClick this view inherits from BaseBottomPopupView.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.widget.TextView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class IntimateUnbindPopupView(val hostActivity: Activity) : BaseBottomPopupView(hostActivity, true) {

    override fun getImplLayoutId(): Int = R.layout.popup_intimate_unbind

    fun showUnbindConfirm(callback: XPopupCallback? = null) {
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.unbind)?.setOnClickListener(this)
        findViewById<TextView>(R.id.cancel)?.setOnClickListener(this)
    }
}
