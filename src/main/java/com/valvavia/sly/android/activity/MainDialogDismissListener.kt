package com.valvavia.sly.android.activity

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.MainActDialogEvent
import popup.PopupCallback
import yr.c_2

class MainDialogDismissListener : PopupCallback() {
    override fun onDismiss(view: BasePopupView?) {
        // The event always carries the fixed code 4.
        c_2.f().q(MainActDialogEvent(4))
    }
}
