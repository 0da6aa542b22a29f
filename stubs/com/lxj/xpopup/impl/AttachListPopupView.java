// Stand-in for XPopup's AttachListPopupView: a list of texts next to the atView; a tap reports the item.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final int itemLayoutId;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, int itemLayoutId, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.itemLayoutId = itemLayoutId;
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        contentContainer.addView(ListPopupSupport.build(this, null, data, iconIds, -1, itemLayoutId, listener));
    }
}
