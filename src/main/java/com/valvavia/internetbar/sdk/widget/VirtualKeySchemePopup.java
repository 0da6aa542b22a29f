/*
 * Shows a centered dialog that lists virtual key schemes from a VksList in a RecyclerView, with
 * buttons to show the keyboard, add a scheme and close. Every click, from a list row or a button,
 * goes to the single OnSchemeItemListener, which tells clicks apart by the clicked view's id.
 * vksList must be set before onCreate runs, because the adapter is built there from
 * vksList.getList().
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.bean.VksList;

import app.kit.base.util.DisplayUtils;
import app.ui.vks.list.adapter.VksAdapter;

public class VirtualKeySchemePopup extends CenterPopupView implements View.OnClickListener {
    public VksList vksList;

    public interface OnSchemeItemListener {
        void onItemClick(View view, VksAdapter vksAdapter, int position);
    }

    public OnSchemeItemListener listener;

    public VirtualKeySchemePopup(@NonNull Context context, VksList vksList) {
        super(context);
        this.vksList = vksList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_virtual_key_scheme;
    }

    @Override
    public int getMaxHeight() {
        // Caps the dialog at 60% of screen height. For example, a 1920px screen gives 1152px, so a
        // long list scrolls inside the RecyclerView.
        return (int) (DisplayUtils.getScreenHeight(getContext()) * 0.6f);
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.show_keyboard).setOnClickListener(this);
        findViewById(R.id.add_vks).setOnClickListener(this);
        findViewById(R.id.close_img).setOnClickListener(this);
        RecyclerView vksListView = findViewById(R.id.rv_vks);
        vksListView.setHasFixedSize(true);
        vksListView.setLayoutManager(new LinearLayoutManager(getContext()));
        VksAdapter vksAdapter = new VksAdapter(R.layout.vks_item_view, vksList.getList());
        // Only these three child views of each row are registered for the child-click callback
        // below.
        vksAdapter.addChildClickViewIds(R.id.item_icon, R.id.item_use, R.id.item_edit);
        vksAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(view, vksAdapter, position);
            }
            // The listener runs first. Then the popup closes for use and edit clicks, but stays
            // open for icon clicks.
            if (view.getId() != R.id.item_icon) {
                dismiss();
            }
        });
        vksListView.setAdapter(vksAdapter);
    }

    public void setOnClickListener(OnSchemeItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Buttons outside the list report no adapter and position -1.
        if (listener != null) {
            listener.onItemClick(v, null, -1);
        }
        dismiss();
    }
}
