// Stand-in for BaseRecyclerViewAdapterHelper's BrvahAsyncDiffer: diffs the adapter's list against a new one
// with the item callback, puts the new list in and dispatches the changes (on the calling thread).
package com.chad.library.adapter.base.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrvahAsyncDiffer<T> {
    private final BaseQuickAdapter<T, ?> adapter;
    private final DiffUtil.ItemCallback<T> diffCallback;
    private final List<ListChangeListener<T>> mListeners = new ArrayList<>();

    public BrvahAsyncDiffer(BaseQuickAdapter<T, ?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        this.adapter = adapter;
        this.diffCallback = diffCallback;
    }

    public void addListListener(ListChangeListener<T> listener) { mListeners.add(listener); }
    public void removeListListener(ListChangeListener<T> listener) { mListeners.remove(listener); }
    public void clearAllListListener() { mListeners.clear(); }

    public void submitList(final List<T> newList, Runnable commitCallback) {
        final List<T> oldList = adapter.getData();
        if (newList == oldList) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        if (newList == null || oldList.isEmpty() || newList.isEmpty()) {
            adapter.setNewInstance(newList);
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override public int getOldListSize() { return oldList.size(); }
                @Override public int getNewListSize() { return newList.size(); }
                @Override public boolean areItemsTheSame(int o, int n) {
                    T a = oldList.get(o), b = newList.get(n);
                    return a != null && b != null ? diffCallback.areItemsTheSame(a, b) : a == null && b == null;
                }
                @Override public boolean areContentsTheSame(int o, int n) {
                    T a = oldList.get(o), b = newList.get(n);
                    return a != null && b != null ? diffCallback.areContentsTheSame(a, b) : a == null && b == null;
                }
                @Override public Object getChangePayload(int o, int n) {
                    T a = oldList.get(o), b = newList.get(n);
                    return a != null && b != null ? diffCallback.getChangePayload(a, b) : null;
                }
            });
            adapter.setDiffNewData(result, newList);
        }
        for (ListChangeListener<T> l : new ArrayList<>(mListeners)) l.onCurrentListChanged(oldList, newList == null ? new ArrayList<>() : newList);
        if (commitCallback != null) commitCallback.run();
    }
}
