// Stand-in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView: the default load-more row, built in code
// (a spinner with a label, and one label each for more, end and failure).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SimpleLoadMoreView extends BaseLoadMoreView {
    private static final int LOADING = View.generateViewId(), COMPLETE = View.generateViewId(),
            END = View.generateViewId(), FAIL = View.generateViewId();

    @Override
    public View getRootView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        int h = (int) (40 * parent.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        LinearLayout loading = new LinearLayout(parent.getContext());
        loading.setId(LOADING);
        loading.setGravity(Gravity.CENTER);
        int s = h / 2;
        loading.addView(new ProgressBar(parent.getContext()), new LinearLayout.LayoutParams(s, s));
        loading.addView(label(parent, 0, "正在加载中..."));
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(label(parent, COMPLETE, "点击加载更多"));
        root.addView(label(parent, END, "没有更多数据"));
        root.addView(label(parent, FAIL, "加载失败，请点我重试"));
        return root;
    }

    private static TextView label(ViewGroup parent, int id, String text) {
        TextView t = new TextView(parent.getContext());
        if (id != 0) t.setId(id);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return t;
    }

    @Override public View getLoadingView(BaseViewHolder holder) { return holder.getView(LOADING); }
    @Override public View getLoadComplete(BaseViewHolder holder) { return holder.getView(COMPLETE); }
    @Override public View getLoadEndView(BaseViewHolder holder) { return holder.getView(END); }
    @Override public View getLoadFailView(BaseViewHolder holder) { return holder.getView(FAIL); }
}
