package com.valvavia.internetbar.sdk.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drag-to-move and tap-to-click of a view laid over the game: a move of more than 8 px shifts the
 * view with the finger; a release with no such move clicks it.
 */
final class FloatDrag {
    private float downX;
    private float downY;
    private boolean moved;

    /** Handles a down, move or up on view (true); any other action is left to the caller (false). */
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moved || Math.abs(dx) > 8 || Math.abs(dy) > 8) {
                    moved = true;
                    view.setTranslationX(view.getTranslationX() + dx);
                    view.setTranslationY(view.getTranslationY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
