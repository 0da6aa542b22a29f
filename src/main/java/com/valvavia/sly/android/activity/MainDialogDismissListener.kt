package com.valvavia.sly.android.activity

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.MainActDialogEvent
import popup.PopupCallback
import org.greenrobot.eventbus.EventBus

/**
 * Posts a MainActDialogEvent with value 4 to the default EventBus whenever the attached popup is
 * dismissed.
 */
class MainDialogDismissListener : PopupCallback() {
    override fun onDismiss(view: BasePopupView?) {
        EventBus.getDefault().post(MainActDialogEvent(4))
    }
}
