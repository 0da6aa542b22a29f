/*
 * Centered popup with a fixed layout and a width capped by a dimension resource; its ok_tv button
 * dismisses it. showPopup opens it without status or navigation bar, and outside touches and the
 * back key do not close it, so the user closes it through that button.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.R
import com.lxj.xpopup.XPopup

class RightHalfScreenPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.right_half_screen_rocker_info

    override fun getMaxWidth() = resources.getDimensionPixelSize(R.dimen.right_half_screen_popup_width)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok_tv).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Same XPopup.Builder call chain as GamePopup.showPopup, with the same four false flags.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this@RightHalfScreenPopup)
            .show()
    }

}
