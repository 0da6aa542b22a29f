package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R

/** Shown while a finished game's settlement is on its way (GameSettleHelper closes it). */
class NewSettleWaitPopup(context: Context, @Suppress("UNUSED_PARAMETER") gameId: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_new_settle_wait

    override fun getShadowBgColor(): Int = Color.parseColor("#99000000")
}
