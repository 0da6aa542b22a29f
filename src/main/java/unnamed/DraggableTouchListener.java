package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lets a floating view be dragged inside its parent; a touch that moves less than the slop is a click.
 */
public class DraggableTouchListener implements View.OnTouchListener {

    private final View view;
    private final int slop;
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DraggableTouchListener(View view, int slop) {
        this.view = view;
        this.slop = slop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > slop) dragging = true;
                if (dragging) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - view.getRight();
                    float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - view.getBottom();
                    view.setTranslationX(Math.max(-view.getLeft(), Math.min(maxX, startX + dx)));
                    view.setTranslationY(Math.max(-view.getTop(), Math.min(maxY, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) view.performClick();
                return true;
            default:
                return false;
        }
    }
}
