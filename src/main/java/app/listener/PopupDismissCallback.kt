package app.listener

import com.lxj.xpopup.core.BasePopupView

/** Told when a popup has been dismissed. */
interface PopupDismissCallback {
    fun onDismiss(popupView: BasePopupView?)
}
