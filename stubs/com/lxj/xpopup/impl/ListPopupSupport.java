// Part of the XPopup stand-in: builds the rows of the list popups (one row per item, from the item layout
// when given, its TextView "tv_text" holding the text) and reports the chosen row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class ListPopupSupport {
    private ListPopupSupport() {
    }

    private static View find(View root, String idName, Class<?> type) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        if (type.isInstance(v)) return v;
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View c = find(((ViewGroup) root).getChildAt(i), idName, type);
                if (c != null) return c;
            }
        }
        return null;
    }

    static View build(BasePopupView popup, CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                      int itemLayoutId, OnSelectListener listener) {
        Context context = popup.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        if (title != null && title.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            list.addView(tv);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            View row;
            TextView text;
            if (itemLayoutId != 0) {
                row = LayoutInflater.from(context).inflate(itemLayoutId, list, false);
                text = (TextView) find(row, "tv_text", TextView.class);
                ImageView icon = (ImageView) find(row, "iv_image", ImageView.class);
                if (icon != null) {
                    if (iconIds != null && i < iconIds.length) icon.setImageResource(iconIds[i]);
                    else icon.setVisibility(View.GONE);
                }
            } else {
                text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setPadding(pad, pad, pad, pad);
                row = text;
            }
            if (text != null) {
                text.setText(data[i]);
                if (i == checkedPosition) text.setSelected(true);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                popup.dismiss();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
