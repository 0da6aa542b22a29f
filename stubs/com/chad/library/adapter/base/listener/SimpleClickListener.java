// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SimpleClickListener: an item touch listener of the
// RecyclerView that reports a tap (or long press) on an item with the list's adapter and position.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);
    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    if (child == null) return false;
                    onItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, recyclerView.getChildAdapterPosition(child));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null) onItemLongClick((BaseQuickAdapter) recyclerView.getAdapter(), child, recyclerView.getChildAdapterPosition(child));
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
