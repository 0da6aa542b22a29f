// Stand-in for XPopup's BubbleAttachPopupView: an AttachPopupView (the bubble frame is not drawn).
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    /** The bubble's fill colour; with no frame drawn, it fills the popup's background. */
    public BubbleAttachPopupView setBubbleBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
