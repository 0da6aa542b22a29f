// Stand-in for XPopup's SimpleCallback: an XPopupCallback that does nothing until overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    /** Made: the popup's buttons are set up here ({@link #bindButtons}). */
    @Override public void onCreated(BasePopupView popupView) { bindButtons(popupView); }
    public void bindButtons(BasePopupView popupView) { }
    @Override public void beforeShow(BasePopupView popupView) { }
    @Override public void onShow(BasePopupView popupView) { }
    @Override public void beforeDismiss(BasePopupView popupView) { }
    @Override public void onDismiss(BasePopupView popupView) { }
    @Override public boolean onBackPressed(BasePopupView popupView) { return false; }
}
