package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.extend.setViewSizeByRatio as resizeByRatio

class LinkGameConfirmPopup(
    context: Context,
    gameId: String,
    confirmType: ConfirmPopupType,
    tips: String? = null
) : BaseConfirmPopup(context, gameId, confirmType, tips) {

    /**
     * This layout must hold every id the getters below look up; a missing one fails when its
     * property is read.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_link_game_confirm
    }

    override val contentView: TextView
        get() = findViewById<TextView>(R.id.tv_content)

    /**
     * Getters, not stored fields: each read repeats findViewById and resizeByRatio.
     */
    override val backgroundView: ImageView
        get() = findViewById<ImageView>(R.id.iv_popup_bg).apply { resizeByRatio(316, 236) }
    override val titleView: ImageView
        get() = findViewById<ImageView>(R.id.iv_title).apply { resizeByRatio(174, 68) }
    override val okView: ImageView
        get() = findViewById<ImageView>(R.id.iv_ok).apply { resizeByRatio(116, 44) }
    override val cancelView: ImageView
        get() = findViewById<ImageView>(R.id.iv_cancel).apply { resizeByRatio(116, 44) }
}
