// Stand-in for androidx.constraintlayout.utils.widget.ImageFilterView: an ImageView drawn with a saturation filter.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageFilterView extends ImageView {
    private float saturation = 1f;

    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String v = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "saturation");
            if (v != null) setSaturation(Float.parseFloat(v));
        }
    }

    public ImageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        if (saturation == 1f) {
            clearColorFilter();
        } else {
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(saturation);
            setColorFilter(new ColorMatrixColorFilter(m));
        }
    }
}
