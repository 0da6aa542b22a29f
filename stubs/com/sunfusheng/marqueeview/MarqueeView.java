// Stand-in for sunfusheng's MarqueeView: a ViewFlipper that turns to its next message every three seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView<T> extends ViewFlipper {
    public MarqueeView(Context context) { this(context, null); }
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }
}
