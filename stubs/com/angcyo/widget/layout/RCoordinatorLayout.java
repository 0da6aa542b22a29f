// Stand-in for angcyo's RCoordinatorLayout: a CoordinatorLayout that knows whether a finger is on it (_isTouch)
// and whether a child asked it not to intercept touches (_disallowIntercept).
package com.angcyo.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class RCoordinatorLayout extends CoordinatorLayout {
    public boolean _isTouch;
    public boolean _disallowIntercept;

    public RCoordinatorLayout(Context context) { super(context); }
    public RCoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            _isTouch = true;
            _disallowIntercept = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) _isTouch = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        _disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
