/*
 * Gives BaseConfirmPopup this popup's layout and the views it works on, and passes every
 * constructor argument straight through to it.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.extend.setViewSize

class LinkGameConfirmPopup(
    context: Context,
    gameId: String,
    confirmType: ConfirmPopupType,
    tips: String? = null
) : BaseConfirmPopup(context, gameId, confirmType, tips) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_link_game_confirm
    }

    /**
     * Unlike the image getters below, this getter only looks the view up and leaves its size
     * unchanged.
     */
    override val tipsView: TextView
        get() = findViewById<TextView>(R.id.tv_content)

    /**
     * Getters, not stored fields: each read repeats findViewById and setViewSize.
     */
    override val backgroundView: ImageView
        get() = findViewById<ImageView>(R.id.iv_popup_bg).apply { setViewSize(316, 236) }
    /**
     * Each image getter applies a fixed size pair, 174 by 68 here, and both buttons share 116 by
     * 44.
     */
    override val iconView: ImageView
        get() = findViewById<ImageView>(R.id.iv_title).apply { setViewSize(174, 68) }
    override val actionButton: ImageView
        get() = findViewById<ImageView>(R.id.iv_ok).apply { setViewSize(116, 44) }
    override val confirmButton: ImageView
        get() = findViewById<ImageView>(R.id.iv_cancel).apply { setViewSize(116, 44) }
}
