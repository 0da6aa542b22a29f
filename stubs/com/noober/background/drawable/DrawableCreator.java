// Stand-in for noober's DrawableCreator: builds a GradientDrawable from corners, solid or gradient fill and stroke.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public enum Shape { Rectangle, Oval, Line, Ring }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private Integer startColor, endColor;
        private int gradientAngle = -1;
        private float[] radii;
        private float strokeWidth = -1;
        private int strokeColor;

        public Builder setShape(Shape shape) { this.shape = shape; return this; }
        public Builder setSolidColor(int solidColor) { this.solidColor = solidColor; return this; }
        public Builder setGradientColor(int startColor, int endColor) { this.startColor = startColor; this.endColor = endColor; return this; }
        public Builder setGradientAngle(int gradientAngle) { this.gradientAngle = gradientAngle; return this; }
        public Builder setCornersRadius(float radius) { return setCornersRadius(radius, radius, radius, radius); }
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }
        public Builder setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; return this; }
        public Builder setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; return this; }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            d.setShape(shape.ordinal());
            if (startColor != null && endColor != null) {
                d.setColors(new int[]{startColor, endColor});
                int angle = gradientAngle < 0 ? 0 : gradientAngle % 360;
                GradientDrawable.Orientation[] o = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                        GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                        GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
                d.setOrientation(o[(angle / 45) % 8]);
            } else if (solidColor != null) {
                d.setColor(solidColor);
            }
            if (radii != null) d.setCornerRadii(radii);
            if (strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
            return d;
        }
    }
}
