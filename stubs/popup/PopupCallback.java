// Stand-in for XPopup's SimpleCallback under the name popup.PopupCallback: each state change of the popup
// (created, shown, dismissed, ...) also goes to onPopupStateChanged unless that callback is overridden.
package popup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupCallback extends SimpleCallback {
    public void onPopupStateChanged(BasePopupView popupView) {
    }

    @Override public void onCreated(BasePopupView popupView) { onPopupStateChanged(popupView); }
    @Override public void beforeShow(BasePopupView popupView) { onPopupStateChanged(popupView); }
    @Override public void onShow(BasePopupView popupView) { onPopupStateChanged(popupView); }
    @Override public void beforeDismiss(BasePopupView popupView) { onPopupStateChanged(popupView); }
    @Override public void onDismiss(BasePopupView popupView) { onPopupStateChanged(popupView); }
}
