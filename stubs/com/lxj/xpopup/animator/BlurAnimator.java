// Stand-in for XPopup's BlurAnimator (its members known to the callers as a and b): the backdrop of popups
// with hasBlurBg, drawn here as the plain shadow colour.
package com.lxj.xpopup.animator;

import android.graphics.Color;
import android.view.View;

public class BlurAnimator {
    private final View target;
    private final int shadowColor;

    public BlurAnimator(View target, int shadowColor) {
        this.target = target;
        this.shadowColor = shadowColor;
    }

    /** Takes the backdrop away. */
    public void a() {
        target.setBackgroundColor(Color.TRANSPARENT);
    }

    /** Puts the backdrop behind the popup. */
    public void b() {
        target.setBackgroundColor(shadowColor);
    }
}
