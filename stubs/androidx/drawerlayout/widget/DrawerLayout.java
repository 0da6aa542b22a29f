// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a FrameLayout whose children with a start/end
// layout_gravity are drawers, shown at their edge while open and hidden while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;
    public static final int LOCK_MODE_UNDEFINED = 3;
    public static final int STATE_IDLE = 0;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private final List<View> open = new ArrayList<>();
    private int scrimColor = 0x99000000;
    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int side(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        if (g == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        return Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int s = side(child);
        return s == Gravity.LEFT || s == Gravity.RIGHT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !open.contains(child)) child.setVisibility(INVISIBLE);
    }

    private View findDrawer(int gravity) {
        int want = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (isDrawer(c) && side(c) == want) return c;
        }
        return null;
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    public void openDrawer(int gravity) {
        View d = findDrawer(gravity);
        if (d != null) openDrawer(d);
    }

    public void openDrawer(View drawer) {
        if (open.contains(drawer)) return;
        open.add(drawer);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 1f);
            l.onDrawerOpened(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        View d = findDrawer(gravity);
        if (d != null) closeDrawer(d);
    }

    public void closeDrawer(View drawer) {
        if (!open.remove(drawer)) return;
        drawer.setVisibility(INVISIBLE);
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 0f);
            l.onDrawerClosed(drawer);
            l.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawers() {
        for (View d : new ArrayList<>(open)) closeDrawer(d);
    }

    public boolean isDrawerOpen(int gravity) {
        View d = findDrawer(gravity);
        return d != null && open.contains(d);
    }

    public boolean isDrawerOpen(View drawer) {
        return open.contains(drawer);
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) closeDrawers();
        if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            for (int i = 0; i < getChildCount(); i++) if (isDrawer(getChildAt(i))) openDrawer(getChildAt(i));
        }
    }

    public void setDrawerLockMode(int lockMode, int edgeGravity) {
        this.lockMode = lockMode;
        View d = findDrawer(edgeGravity);
        if (d == null) return;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) closeDrawer(d);
        if (lockMode == LOCK_MODE_LOCKED_OPEN) openDrawer(d);
    }

    @Override
    protected boolean drawChild(android.graphics.Canvas canvas, View child, long drawingTime) {
        if (!open.isEmpty() && child == open.get(0) && (scrimColor >>> 24) != 0) canvas.drawColor(scrimColor);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        if (!open.isEmpty() && ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            for (View d : open) {
                if (ev.getX() >= d.getLeft() && ev.getX() < d.getRight()) return false;
            }
            if (lockMode != LOCK_MODE_LOCKED_OPEN) {
                closeDrawers();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
