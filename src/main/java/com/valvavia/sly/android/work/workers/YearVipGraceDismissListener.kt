/*
 * When the year-VIP grace popup is dismissed, posts MainActDialogEvent with code 3 and that
 * popup's mDismissType, or 0 for another view type, to the default EventBus.
 */
package com.valvavia.sly.android.work.workers

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.dialog.YearVipGracePopup
import com.valvavia.sly.android.event.MainActDialogEvent
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus

class YearVipGraceDismissListener : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView?) {
        EventBus.getDefault()
            .post(
                MainActDialogEvent(
                    3,
                    (popupView as? YearVipGracePopup)?.mDismissType ?: 0
                )
            )
    }
}
