// Stand-in for BaseRecyclerViewAdapterHelper's BaseProviderMultiAdapter: each view type has a BaseItemProvider
// that makes and binds its rows and handles their clicks.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider<T>> mItemProviders = new SparseArray<>();

    public BaseProviderMultiAdapter(List<T> data) { super(0, data); }
    public BaseProviderMultiAdapter() { this(null); }

    protected abstract int getItemType(List<? extends T> data, int position);

    public void addItemProvider(BaseItemProvider<T> provider) {
        provider.setAdapter(this);
        mItemProviders.put(provider.getItemViewType(), provider);
    }

    protected BaseItemProvider<T> getItemProvider(int viewType) { return mItemProviders.get(viewType); }

    @Override
    protected int getDefItemViewType(int position) { return getItemType(getData(), position); }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = getItemProvider(viewType);
        if (provider == null) throw new IllegalStateException("ViewType: " + viewType + " no such provider found，please use addItemProvider() first!");
        provider.setContext(parent.getContext());
        BaseViewHolder holder = provider.onCreateViewHolder(parent, viewType);
        provider.onViewHolderCreated(holder, viewType);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        getItemProvider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item, List<Object> payloads) {
        getItemProvider(holder.getItemViewType()).convert(holder, item, payloads);
    }

    @Override
    protected void bindViewClickListener(final BaseViewHolder viewHolder, int viewType) {
        super.bindViewClickListener(viewHolder, viewType);
        if (getOnItemClickListener() == null) {
            viewHolder.itemView.setOnClickListener(v -> {
                int position = viewHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                if (position < 0) return;
                BaseItemProvider<T> p = mItemProviders.get(viewHolder.getItemViewType());
                if (p != null) p.onClick(viewHolder, v, getData().get(position), position);
            });
        }
        if (getOnItemLongClickListener() == null) {
            viewHolder.itemView.setOnLongClickListener(v -> {
                int position = viewHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                if (position < 0) return false;
                BaseItemProvider<T> p = mItemProviders.get(viewHolder.getItemViewType());
                return p != null && p.onLongClick(viewHolder, v, getData().get(position), position);
            });
        }
        final BaseItemProvider<T> provider = getItemProvider(viewType);
        if (provider == null) return;
        if (getOnItemChildClickListener() == null) {
            for (int id : provider.getChildClickViewIds()) {
                android.view.View child = viewHolder.itemView.findViewById(id);
                if (child == null) continue;
                if (!child.isClickable()) child.setClickable(true);
                child.setOnClickListener(v -> {
                    int position = viewHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (position < 0) return;
                    provider.onChildClick(viewHolder, v, getData().get(position), position);
                });
            }
        }
        if (getOnItemChildLongClickListener() == null) {
            for (int id : provider.getChildLongClickViewIds()) {
                android.view.View child = viewHolder.itemView.findViewById(id);
                if (child == null) continue;
                if (!child.isLongClickable()) child.setLongClickable(true);
                child.setOnLongClickListener(v -> {
                    int position = viewHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (position < 0) return false;
                    return provider.onChildLongClick(viewHolder, v, getData().get(position), position);
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        BaseItemProvider<T> p = getItemProvider(holder.getItemViewType());
        if (p != null) p.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        BaseItemProvider<T> p = getItemProvider(holder.getItemViewType());
        if (p != null) p.onViewDetachedFromWindow(holder);
    }
}
