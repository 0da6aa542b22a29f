// Stand-in for XPopup's DrawerPopupView: the popup's layout along the left edge (or the right, when the
// Builder's popupPosition is Right), the full height of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    protected void addInnerContent() {
        addImplContent();
    }

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        int w = getPopupWidth();
        boolean right = popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
        return new LayoutParams(w > 0 ? w : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, right ? Gravity.END : Gravity.START);
    }
}
