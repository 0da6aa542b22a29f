package com.valvavia.sly.android.activity

import app.listener.PopupDismissCallback
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.PopupDismissEvent
import org.greenrobot.eventbus.EventBus

/**
 * Broadcasts a new PopupDismissEvent on the default EventBus each time the popup it is attached to
 * is dismissed.
 */
class PopupDismissEventListener : PopupDismissCallback() {
    override fun onDismiss(view: BasePopupView?) {
        EventBus.getDefault().post(PopupDismissEvent())
    }
}
