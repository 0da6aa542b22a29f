package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.util.LoadingRequestListener

abstract class BaseSettlePopup(context: Context) : CenterPopupView(context), LoadingRequestListener {

    /**
     * result may be null, so implementations must handle null as well as empty lists.
     */
    abstract fun onDataLoaded(result: List<String>?)
}
