/*
 * Centered XPopup dialog that shows the left_half_screen_rocker_info layout. Its maximum width
 * comes from the right_half_screen_popup_width dimension.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.sdk.R

class LeftHalfScreenPopup(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val okTv = findViewById<TextView>(R.id.ok_tv)
        // This button is the only way to close the popup, since showPopup turns off dismissal by
        // back press and by touching outside.
        okTv.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 显示弹窗
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.left_half_screen_rocker_info
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.right_half_screen_popup_width)
    }

}
