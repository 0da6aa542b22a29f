// Stand-in for XPopup's ShadowBgAnimator (its members known to the callers as h and g): the dimming behind a
// popup as a fraction of its full shadow colour.
package com.lxj.xpopup.animator;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;

public class ShadowBgAnimator {
    private final View target;
    private final int shadowColor;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ShadowBgAnimator(View target, int shadowColor) {
        this.target = target;
        this.shadowColor = shadowColor;
    }

    /** The dimming colour at [fraction] (0 clear, 1 the full shadow colour). */
    public int h(float fraction) {
        return (int) evaluator.evaluate(Math.max(0f, Math.min(1f, fraction)), Color.TRANSPARENT, shadowColor);
    }

    /** Dims the popup to [fraction] of its shadow colour. */
    public void g(float fraction) {
        target.setBackgroundColor(h(fraction));
    }
}
