// Stand-in for Fresco's RoundedColorDrawable: a colour filling a rounded rectangle.
package com.facebook.drawee.drawable;

import android.graphics.drawable.GradientDrawable;

public class RoundedColorDrawable extends GradientDrawable {
    public RoundedColorDrawable(float radius, int color) {
        setColor(color);
        setCornerRadius(radius);
    }
}
