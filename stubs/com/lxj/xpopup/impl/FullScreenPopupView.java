// Stand-in for XPopup's FullScreenPopupView: the popup's layout fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    /** The container of the popup's own layout, and that layout once added. */
    protected final FrameLayout fullPopupContainer;
    protected View contentView;

    public FullScreenPopupView(Context context) {
        super(context);
        fullPopupContainer = contentContainer;
    }

    protected void addInnerContent() {
        addImplContent();
        contentView = getPopupImplView();
    }

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
