package com.valvavia.iyoucloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two panels, the front (first child) and the details behind it (second child): open shows the
 * details, close shows the front again; the listener hears each change.
 */
public class SlideDetailsLayout extends FrameLayout {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void open(boolean smooth) {
        setStatus(Status.OPEN);
    }

    public void close(boolean smooth) {
        setStatus(Status.CLOSE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showPanels();
    }

    private void setStatus(Status status) {
        this.status = status;
        showPanels();
        if (listener != null) listener.onStatusChanged(status);
    }

    private void showPanels() {
        if (getChildCount() < 2) return;
        getChildAt(0).setVisibility(status == Status.OPEN ? GONE : VISIBLE);
        getChildAt(1).setVisibility(status == Status.OPEN ? VISIBLE : GONE);
    }
}
