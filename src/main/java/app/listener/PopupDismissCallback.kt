package app.listener

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/** A popup callback told only when the popup has been dismissed. */
abstract class PopupDismissCallback : SimpleCallback() {
    abstract override fun onDismiss(popupView: BasePopupView?)
}
