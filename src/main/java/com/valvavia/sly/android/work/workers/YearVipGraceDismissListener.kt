package com.valvavia.sly.android.work.workers

import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.dialog.YearVipGracePopup
import com.valvavia.sly.android.event.MainActDialogEvent
import mb.i_2
import org.greenrobot.eventbus.EventBus

class YearVipGraceDismissListener : i_2() {
    /**
     * Forwards the popup's dismiss type with event 3. It sends 0 if the view is not a
     * YearVipGracePopup.
     */
    override fun i(popupView: BasePopupView?) {
        EventBus.getDefault()
            .post(
                MainActDialogEvent(
                    3,
                    (popupView as? YearVipGracePopup)?.mDismissType ?: 0
                )
            )
    }
}
