// Stand-in for the youth Banner's ScaleInTransformer: pages away from the centre shrink towards a minimum scale.
package com.youth.banner.transformer;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() { }
    public ScaleInTransformer(float minScale) { mMinScale = minScale; }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth(), pageHeight = view.getHeight();
        view.setPivotY(pageHeight / 2f);
        view.setPivotX(pageWidth / 2f);
        if (position < -1) {
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) {
            float scaleFactor = position < 0 ? (1 + position) * (1 - mMinScale) + mMinScale : (1 - position) * (1 - mMinScale) + mMinScale;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setPivotX(pageWidth * (position < 0 ? DEFAULT_CENTER + DEFAULT_CENTER * -position : (1 - position) * DEFAULT_CENTER));
        } else {
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}
