// Stand-in for androidx.cardview.widget.CardView: a FrameLayout with a rounded, filled background
// (app:cardCornerRadius, app:cardBackgroundColor, app:cardElevation) that clips its children to it.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setColor(Color.WHITE);
        if (attrs != null) {
            background.setCornerRadius(dimension(attrs, "cardCornerRadius"));
            setElevation(dimension(attrs, "cardElevation"));
            int colorRes = attrs.getAttributeResourceValue(APP_NS, "cardBackgroundColor", 0);
            String color = attrs.getAttributeValue(APP_NS, "cardBackgroundColor");
            if (colorRes != 0) {
                background.setColor(context.getColorStateList(colorRes));
            } else if (color != null && color.startsWith("#")) {
                background.setColor(Color.parseColor(color));
            }
        }
        setBackground(background);
        setClipToOutline(true);
    }

    private float dimension(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) return getResources().getDimension(res);
        String v = attrs.getAttributeValue(APP_NS, name);
        if (v == null) return 0;
        try {
            if (v.endsWith("dip")) return dp(Float.parseFloat(v.substring(0, v.length() - 3)));
            if (v.endsWith("dp")) return dp(Float.parseFloat(v.substring(0, v.length() - 2)));
            if (v.endsWith("px")) return Float.parseFloat(v.substring(0, v.length() - 2));
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
        invalidateOutline();
    }

    public float getRadius() {
        return background.getCornerRadius();
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }
}
