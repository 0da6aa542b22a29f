package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.enum_.ConfirmPopupType

/** The Shark game's confirm popups, drawn from the game's resources in the game confirm layout. */
class SharkGameConfirmPopup(
    context: Context,
    gameId: String,
    confirmType: ConfirmPopupType,
    tips: String? = null
) : BaseConfirmPopup(context, gameId, confirmType, tips) {

    override fun getImplLayoutId(): Int = R.layout.popup_link_game_confirm

    override val tipsView: TextView
        get() = findViewById(R.id.tv_content)
    override val backgroundView: ImageView
        get() = findViewById(R.id.iv_popup_bg)
    override val iconView: ImageView
        get() = findViewById(R.id.iv_title)
    override val actionButton: ImageView
        get() = findViewById(R.id.iv_ok)
    override val confirmButton: ImageView
        get() = findViewById(R.id.iv_cancel)
}
