// Stand-in for XPopup's BottomListPopupView: a titled list across the bottom; a tap reports the item.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition, itemLayoutId;
    private final OnSelectListener listener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                               int itemLayoutId, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.itemLayoutId = itemLayoutId;
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        contentContainer.addView(ListPopupSupport.build(this, title, data, iconIds, checkedPosition, itemLayoutId, listener));
    }
}
