// Stand-in for XPopup's PopupDrawerLayout: the frame of a drawer popup, at the left or right edge, that opens
// and closes it (and tells its listener).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupDrawerLayout extends FrameLayout {
    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onDrag(int x, float fraction, boolean isToLeft);
    }

    public boolean isDismissOnTouchOutside = true;
    public boolean enableDrag = true;
    private PopupPosition position = PopupPosition.Left;
    private OnCloseListener listener;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /** The edge the drawer's content stands at. */
    public void setDrawerPosition(PopupPosition position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.gravity = position == PopupPosition.Right ? Gravity.END : Gravity.START;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    public void open() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onDrag(0, 1f, position == PopupPosition.Right);
            listener.onOpen();
        }
    }

    /** Closes the drawer; the listener ends the popup. */
    public void close() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onDrag(0, 0f, position != PopupPosition.Right);
            listener.onClose();
        }
    }
}
