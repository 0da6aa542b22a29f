// Stand-in for XPopup's CenterListPopupView: a titled list in the middle; a tap reports the item.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition, itemLayoutId;
    private final OnSelectListener listener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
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
