// Stand-in for XPopup's CenterListPopupView: a titled list in the middle; a tap reports the item. A caller's own
// layout (bindLayoutId) is the popup's layout, as in XPopup: its tv_title takes the title (gone when there is none)
// and the rows stand where its recyclerView stands.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition, itemLayoutId, bindLayoutId;
    private final OnSelectListener listener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                               int itemLayoutId, OnSelectListener listener) {
        this(context, title, data, iconIds, checkedPosition, 0, itemLayoutId, listener);
    }

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                               int bindLayoutId, int itemLayoutId, OnSelectListener listener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.bindLayoutId = bindLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.listener = listener;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId == 0) {
            contentContainer.addView(ListPopupSupport.build(this, title, data, iconIds, checkedPosition, itemLayoutId, listener));
            return;
        }
        View layout = LayoutInflater.from(getContext()).inflate(bindLayoutId, contentContainer, false);
        TextView titleView = layout.findViewById(getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) titleView.setVisibility(GONE);
            else titleView.setText(title);
        }
        View rows = ListPopupSupport.build(this, null, data, iconIds, checkedPosition, itemLayoutId, listener);
        View list = layout.findViewById(getResources().getIdentifier("recyclerView", "id", getContext().getPackageName()));
        if (list != null && list.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) list.getParent();
            int at = parent.indexOfChild(list);
            parent.removeViewAt(at);
            parent.addView(rows, at, list.getLayoutParams());
        } else if (layout instanceof ViewGroup) {
            ((ViewGroup) layout).addView(rows);
        }
        contentContainer.addView(layout);
    }
}
