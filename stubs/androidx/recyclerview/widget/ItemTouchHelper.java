// Stand-in for androidx.recyclerview.widget.ItemTouchHelper: a long press picks an item up, dragging it
// over another asks Callback.onMove, a sideways fling past half the width reports onSwiped.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1, DOWN = 1 << 1, LEFT = 1 << 2, RIGHT = 1 << 3, START = LEFT << 2, END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_SWIPE = 1, ACTION_STATE_DRAG = 2;
    static final int DIRECTION_FLAG_COUNT = 8;
    static final int ACTION_MODE_IDLE_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;

    final Callback mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.ViewHolder mSelected;
    int mActionState = ACTION_STATE_IDLE;
    float mDownX, mDownY;
    int mSelectedStartLeft, mSelectedStartTop;
    RecyclerView.ViewHolder mPressed;
    private final Runnable mLongPress;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
        mLongPress = () -> {
            if (mPressed != null && mCallback.isLongPressDragEnabled()) startDrag(mPressed);
        };
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            select(null, ACTION_STATE_IDLE);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addOnItemTouchListener(this);
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || (flags(viewHolder) >> (ACTION_STATE_DRAG * DIRECTION_FLAG_COUNT) & ACTION_MODE_IDLE_MASK) == 0) return;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || (flags(viewHolder) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT) & ACTION_MODE_IDLE_MASK) == 0) return;
        select(viewHolder, ACTION_STATE_SWIPE);
    }

    int flags(RecyclerView.ViewHolder vh) { return mCallback.getMovementFlags(mRecyclerView, vh); }

    void select(RecyclerView.ViewHolder selected, int actionState) {
        if (selected == mSelected && actionState == mActionState) return;
        RecyclerView.ViewHolder prev = mSelected;
        mSelected = selected;
        mActionState = actionState;
        if (selected != null) {
            mSelectedStartLeft = selected.itemView.getLeft();
            mSelectedStartTop = selected.itemView.getTop();
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        mCallback.onSelectedChanged(selected, actionState);
        if (prev != null && prev != selected) mCallback.clearView(mRecyclerView, prev);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                mPressed = child == null ? null : rv.getChildViewHolder(child);
                if (mPressed != null) rv.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected == null && mPressed != null && mCallback.isItemViewSwipeEnabled()
                        && Math.abs(e.getX() - mDownX) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()
                        && Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY)) {
                    rv.removeCallbacks(mLongPress);
                    startSwipe(mPressed);
                } else if (mSelected == null && Math.abs(e.getY() - mDownY) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
                    rv.removeCallbacks(mLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rv.removeCallbacks(mLongPress);
                if (mSelected != null) onTouchEvent(rv, e);
                mPressed = null;
                break;
        }
        return mSelected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mSelected == null) return;
        View v = mSelected.itemView;
        float dx = e.getX() - mDownX, dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mActionState == ACTION_STATE_DRAG) {
                    v.setTranslationX(dx + mSelectedStartLeft - v.getLeft());
                    v.setTranslationY(dy + mSelectedStartTop - v.getTop());
                    moveIfNecessary(rv, v);
                } else {
                    v.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RecyclerView.ViewHolder swiped = mActionState == ACTION_STATE_SWIPE
                        && Math.abs(dx) > v.getWidth() * mCallback.getSwipeThreshold(mSelected) ? mSelected : null;
                v.setTranslationX(0);
                v.setTranslationY(0);
                select(null, ACTION_STATE_IDLE);
                if (swiped != null) mCallback.onSwiped(swiped, dx > 0 ? RIGHT : LEFT);
                mPressed = null;
                break;
        }
    }

    void moveIfNecessary(RecyclerView rv, View v) {
        float cx = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
        float cy = v.getTop() + v.getTranslationY() + v.getHeight() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (c == v || cx < c.getLeft() || cx > c.getRight() || cy < c.getTop() || cy > c.getBottom()) continue;
            RecyclerView.ViewHolder target = rv.getChildViewHolder(c);
            if (target == null || !mCallback.canDropOver(rv, mSelected, target)) continue;
            int from = mSelected.getAbsoluteAdapterPosition(), to = target.getAbsoluteAdapterPosition();
            if (mCallback.onMove(rv, mSelected, target)) mCallback.onMoved(rv, mSelected, from, target, to, 0, 0);
            return;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && mSelected == null && mRecyclerView != null) mRecyclerView.removeCallbacks(mLongPress);
    }

    public abstract static class Callback {
        public static int makeFlag(int actionState, int directions) { return directions << (actionState * DIRECTION_FLAG_COUNT); }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) { return true; }
        public boolean isLongPressDragEnabled() { return true; }
        public boolean isItemViewSwipeEnabled() { return true; }
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) { return .5f; }
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { }
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                            RecyclerView.ViewHolder target, int toPos, int x, int y) { }
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        private final int mDragDirs, mSwipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDragDirs = dragDirs;
            mSwipeDirs = swipeDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(mDragDirs, mSwipeDirs);
        }
    }
}
