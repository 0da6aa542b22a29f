// Stand-in for sunfusheng's MarqueeView: a ViewFlipper that turns to its next message every three seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    public MarqueeView(Context context) { this(context, null); }
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows the messages one after another, from the first. */
    public void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        if (messages == null) return;
        for (T message : messages) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(message));
            addView(view);
        }
        if (messages.size() > 1) startFlipping();
    }
}
