/*
 * Popup callback that posts MainActDialogEvent(4) on the default EventBus on every popup state
 * change, whatever view is passed.
 */
package com.valvavia.sly.android.activity

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.MainActDialogEvent
import popup.PopupCallback
import org.greenrobot.eventbus.EventBus

class MainActDialogPopupCallback : PopupCallback() {
    override fun onPopupStateChanged(view: BasePopupView?) {
        EventBus.getDefault().post(MainActDialogEvent(4))
    }
}
