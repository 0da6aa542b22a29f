// Stand-in for XPopup's CenterPopupView: the popup's layout in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    protected void addInnerContent() {
        addImplContent();
    }

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }
}
