/*
 * Turns every popup dismissal into a new PopupDismissEvent on the default EventBus, so subscribers
 * can react without holding the popup.
 */
package com.valvavia.sly.android.activity

import app.listener.PopupDismissCallback
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.event.PopupDismissEvent
import org.greenrobot.eventbus.EventBus

/**
 * 彈窗被關閉之後
 */
class PopupDismissListener : PopupDismissCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        EventBus.getDefault().post(PopupDismissEvent())
    }
}
