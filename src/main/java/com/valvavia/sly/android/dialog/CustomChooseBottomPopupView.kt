/*
 * Shows a bottom popup with configurable confirm and cancel labels, using the
 * popup_intimate_unbind layout, with defaults of 确定 and 取消. showDialog shows it through the XPopup
 * builder. onCreate sets the labels and the confirm colour and makes this popup the click listener
 * of both buttons, so clicks go to the onClick it inherits from BaseBottomPopupView.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback

class CustomChooseBottomPopupView(val hostActivity: Activity,private val confirmText:String? = "确定",private val cancelText:String? = "取消") : BaseBottomPopupView(hostActivity, true) {

    /**
     * The optional callback is given to the builder so the caller can follow the popup's lifecycle
     * events.
     */
    fun showDialog(callback: XPopupCallback? = null){
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_intimate_unbind
    }

    override fun onCreate() {
        super.onCreate()
        // The confirm label is recoloured to color_333333, whatever colour the shared layout gives
        // it.
        findViewById<TextView>(R.id.unbind)?.setTextColor(resources.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.unbind)?.setText(confirmText)
        findViewById<TextView>(R.id.cancel)?.setText(cancelText)
        findViewById<View>(R.id.unbind)?.setOnClickListener(this)
        findViewById<View>(R.id.cancel)?.setOnClickListener(this)
    }
}
