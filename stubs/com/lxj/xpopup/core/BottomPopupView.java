// Stand-in for XPopup's BottomPopupView: the popup's layout across the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        int h = getPopupHeight();
        return new LayoutParams(LayoutParams.MATCH_PARENT, h > 0 ? h : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
