// Stand-in for the youth Banner's AlphaPageTransformer: pages away from the centre fade to a minimum alpha.
package com.youth.banner.transformer;

import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public AlphaPageTransformer() { }
    public AlphaPageTransformer(float minAlpha) { mMinAlpha = minAlpha; }

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) {
            float factor = position < 0 ? mMinAlpha + (1 - mMinAlpha) * (1 + position) : mMinAlpha + (1 - mMinAlpha) * (1 - position);
            view.setAlpha(factor);
        } else {
            view.setAlpha(mMinAlpha);
        }
    }
}
