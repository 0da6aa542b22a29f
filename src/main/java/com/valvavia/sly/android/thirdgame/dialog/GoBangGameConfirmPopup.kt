package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.extend.setViewSize

/**
 * The gobang room's confirm popup: type 0 asks before leaving the game, 1 before standing up. It
 * is laid out as the other Sud games' confirm popups, with the game's own images.
 */
class GoBangGameConfirmPopup(context: Context, gameId: String, type: Int) :
    BaseConfirmPopup(context, gameId, if (type == 0) ConfirmPopupType.QUIT else ConfirmPopupType.STAND_UP) {

    override fun getImplLayoutId(): Int = R.layout.popup_link_game_confirm

    override val tipsView: TextView
        get() = findViewById(R.id.tv_content)

    override val backgroundView: ImageView
        get() = findViewById<ImageView>(R.id.iv_popup_bg).apply { setViewSize(316, 236) }
    override val iconView: ImageView
        get() = findViewById<ImageView>(R.id.iv_title).apply { setViewSize(174, 68) }
    override val actionButton: ImageView
        get() = findViewById<ImageView>(R.id.iv_ok).apply { setViewSize(116, 44) }
    override val confirmButton: ImageView
        get() = findViewById<ImageView>(R.id.iv_cancel).apply { setViewSize(116, 44) }
}
