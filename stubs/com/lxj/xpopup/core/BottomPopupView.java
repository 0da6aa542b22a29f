// Stand-in for XPopup's BottomPopupView: the popup's layout across the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    /** The frame that holds the popup's layout at the bottom of the window. */
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = contentContainer;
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
        int h = getPopupHeight();
        return new LayoutParams(LayoutParams.MATCH_PARENT, h > 0 ? h : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
