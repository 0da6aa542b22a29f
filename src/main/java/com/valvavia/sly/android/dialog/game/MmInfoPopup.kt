/*
 * Shows a small tip below an anchor view, with no dimmed background. The text is chosen from
 * selectedIndex when the popup is created.
 */
package com.valvavia.sly.android.dialog.game

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class MmInfoPopup(context: Context, private val selectedIndex: Int = 0) : AttachPopupView(context) {

    fun showAtView(v: View?) {
        XPopup.Builder(context)
            .atView(v)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .offsetX(0)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()

        // selectedIndex 3 gives the ts text and 5 gives the keyboard text. Every other value,
        // including the default 0, falls back to the mp text.
        val string = when (selectedIndex) {
            3 -> {
                resources.getString(R.string.ts_info_text)
            }
            5 -> {
                resources.getString(R.string.keyboard_info_text)
            }
            else -> {
                resources.getString(R.string.mp_info_text)
            }
        }
        findViewById<TextView>(R.id.tip_tv).text = string
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_mm_info
    }

}
