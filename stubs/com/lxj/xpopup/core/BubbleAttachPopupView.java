// Stand-in for XPopup's BubbleAttachPopupView: an AttachPopupView (the bubble frame is not drawn).
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
