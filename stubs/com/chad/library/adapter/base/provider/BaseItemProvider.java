// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider: makes and binds the rows of one view type of a
// BaseProviderMultiAdapter and handles their clicks.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemProvider<T> {
    private Context context;
    private WeakReference<BaseProviderMultiAdapter<T>> weakAdapter;
    private final ArrayList<Integer> clickViewIds = new ArrayList<>();
    private final ArrayList<Integer> longClickViewIds = new ArrayList<>();

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public void setAdapter(BaseProviderMultiAdapter<T> adapter) { weakAdapter = new WeakReference<>(adapter); }
    public BaseProviderMultiAdapter<T> getAdapter() { return weakAdapter == null ? null : weakAdapter.get(); }

    public abstract int getItemViewType();
    public abstract int getLayoutId();
    public abstract void convert(BaseViewHolder helper, T item);
    public void convert(BaseViewHolder helper, T item, List<Object> payloads) { }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) { }
    public void onViewAttachedToWindow(BaseViewHolder holder) { }
    public void onViewDetachedFromWindow(BaseViewHolder holder) { }

    public void onClick(BaseViewHolder helper, View view, T data, int position) { }
    public boolean onLongClick(BaseViewHolder helper, View view, T data, int position) { return false; }
    public void onChildClick(BaseViewHolder helper, View view, T data, int position) { }
    public boolean onChildLongClick(BaseViewHolder helper, View view, T data, int position) { return false; }

    public void addChildClickViewIds(int... ids) { for (int id : ids) clickViewIds.add(id); }
    public ArrayList<Integer> getChildClickViewIds() { return clickViewIds; }
    public void addChildLongClickViewIds(int... ids) { for (int id : ids) longClickViewIds.add(id); }
    public ArrayList<Integer> getChildLongClickViewIds() { return longClickViewIds; }
}
