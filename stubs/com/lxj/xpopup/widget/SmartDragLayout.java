// Stand-in for XPopup's SmartDragLayout: the frame of a bottom popup that opens and closes it (and tells its
// listener); the drag and touch switches are kept as set.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onDrag(int value, float percent, boolean isScrollUp);
    }

    private OnCloseListener listener;
    private int duration;
    private boolean enableDrag = true;
    private boolean dismissOnTouchOutside = true;
    private boolean threeDrag;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void enableDrag(boolean enable) {
        enableDrag = enable;
    }

    public void dismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    public void isThreeDrag(boolean threeDrag) {
        this.threeDrag = threeDrag;
    }

    /** Shows the content, fully opened. */
    public void open() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrag(0, 1f, true);
            listener.onOpen();
        }
    }

    /** Closes the content; the listener ends the popup. */
    public void close() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onDrag(0, 0f, false);
            listener.onClose();
        }
    }
}
