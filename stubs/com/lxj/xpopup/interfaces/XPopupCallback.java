// Stand-in for XPopup's XPopupCallback: told of a popup's creation, showing and dismissal.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Returns true when it handled the back press itself. */
    boolean onBackPressed(BasePopupView popupView);

    /** The popup's frame was dragged to [percent] open; nothing follows it unless a callback does. */
    default void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) { }
}
