/*
 * Shows a tip string in a popup anchored above a given view. show2 builds the XPopup with no
 * shadow, top position and a -60 vertical offset, and onCreate then writes the tip into the
 * inflated layout's tip_tv.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R

class FreeTimePopup(context: Context, private val tip: String) : AttachPopupView(context) {

    fun show2(attachView: View) {
        XPopup.Builder(context).atView(attachView).hasShadowBg(false).popupPosition(PopupPosition.Top).offsetY(-60)
            .asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        val tipTv = findViewById<TextView>(R.id.tip_tv)
        tipTv.text = tip
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_free_time
    }
}
