/*
 * Shows an attach popup below a given view, explaining the room cover rules with the maximum
 * number of cover images filled into a string resource. showAttachedTo builds and shows the popup
 * with no shadow, shifted left by a dimension. onCreate formats the text from a value in shared
 * preferences.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class CoverInfoAttachPopup(context: Context):AttachPopupView(context) {

    fun showAttachedTo(attachedView: View?){
        XPopup.Builder(context)
            .atView(attachedView)
            .hasShadowBg(false)
            .offsetX(-context.resources.getDimensionPixelSize(R.dimen.et_room_cover_offset_x))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(this)
            .show()

    }

    override fun onCreate() {
        super.onCreate()
        val contentStr = resources.getString(R.string.room_cover_info_content)
        // When the key is unset the count falls back to "3"; it stays a string and fills the
        // format placeholder as text.
        val maxImgNum = SPStaticUtils.getString("upload_cover_max_num", "3")
        val formattedUrl = String.format(contentStr,maxImgNum)
        findViewById<TextView>(R.id.content_tv).text = formattedUrl
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cover_info
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 0.8 times XPopupUtils.getScreenWidth(context).
        return (com.lxj.xpopup.util.XPopupUtils.getScreenWidth(context)*0.8f).toInt()
    }

}
