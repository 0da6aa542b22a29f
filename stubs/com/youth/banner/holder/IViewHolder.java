// Stand-in for the youth Banner's IViewHolder: how a banner adapter makes and binds its pages.
package com.youth.banner.holder;

import android.view.ViewGroup;

public interface IViewHolder<T, VH> {
    VH onCreateHolder(ViewGroup parent, int viewType);
    void onBindView(VH holder, T data, int position, int size);
}
