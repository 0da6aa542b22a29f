// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (old package): the 3.x holder with
// the 2.x meanings where they differ (setGone(id, true) shows the view) and its 2.x-only members.
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public BaseViewHolder(View view) { super(view); }

    /** 2.x: true shows the view, false hides it (GONE). */
    @Override
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getConvertView() { return itemView; }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
