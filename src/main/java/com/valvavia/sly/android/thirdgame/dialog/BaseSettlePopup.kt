package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.util.LoadingRequestListener

abstract class BaseSettlePopup(context: Context) : CenterPopupView(context), LoadingRequestListener, FollowedListListener {

    /** Avatar, follow and play-again clicks do nothing until this is set. */
    var settlementPopupCallback: SettlementPopupCallback? = null

    /**
     * The ids of the users followed arrived; followedList may be null, so implementations must
     * handle null as well as empty lists.
     */
    abstract override fun updateFollowedList(followedList: List<String>?)
}
