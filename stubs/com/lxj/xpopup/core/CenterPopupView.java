// Stand-in for XPopup's CenterPopupView: the popup's layout in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;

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

    /** As XPopup's center container, which is as wide as the max width: a layout that matches its parent takes that width. */
    @Override
    protected LayoutParams contentLayoutParams() {
        LayoutParams params = super.contentLayoutParams();
        ViewGroup.LayoutParams impl = getPopupImplView() == contentContainer ? null : getPopupImplView().getLayoutParams();
        if (params.width == LayoutParams.WRAP_CONTENT && getMaxWidth() > 0 && impl != null && impl.width == LayoutParams.MATCH_PARENT) {
            params.width = LayoutParams.MATCH_PARENT;
        }
        return params;
    }
}
