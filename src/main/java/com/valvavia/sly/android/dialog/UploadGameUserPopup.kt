/*
 * Small tooltip anchored below a given view that shows the tip text with no dimmed background.
 * onCreate fills in the text, and showAt handles placement.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

/**
 * 依附在指定View上显示提示文字的弹窗
 */
class UploadGameUserPopup(context: Context, private val tip: String) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_upload_game_user
    }

    override fun onCreate() {
        super.onCreate()
        val tvTip: TextView = findViewById(R.id.tip_tv)
        tvTip.text = tip
    }

    /**
     * 显示在attachView的下方
     */
    fun showAt(attachView: View) {
        // Shifts the popup left by the ugu_offset_x dimension.
        val builder = XPopup.Builder(context).atView(attachView).hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .offsetX(-context.resources.getDimensionPixelSize(R.dimen.ugu_offset_x))
        builder.asCustom(this).show()
    }

    override fun getMaxWidth(): Int {
        // Caps the width at 80% of the screen, for example 864 px on a 1080 px wide screen.
        return (XPopupUtils.getScreenWidth(context) * 0.8f).toInt()
    }

}
