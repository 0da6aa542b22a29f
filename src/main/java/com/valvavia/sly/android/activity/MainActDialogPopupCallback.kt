package com.valvavia.sly.android.activity

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.MainActDialogEvent
import popup.PopupCallback
import yr.c_2

class MainActDialogPopupCallback : PopupCallback() {
    /**
     * Every state change posts the same MainActDialogEvent(4); the view argument is never read.
     */
    override fun onPopupStateChanged(view: BasePopupView?) {
        c_2.f().q(MainActDialogEvent(4))
    }
}
