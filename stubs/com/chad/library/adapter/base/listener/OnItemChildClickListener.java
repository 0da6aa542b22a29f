// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener: called by BaseQuickAdapter on a click of an item or of one of its child views.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
