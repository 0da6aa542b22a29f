// Stand-in for androidx.constraintlayout.widget.Guideline: an invisible line at a fixed offset or percent.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    private boolean vertical;

    public Guideline(Context context) {
        super(context);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String o = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation");
            vertical = "vertical".equals(o) || "1".equals(o);
        }
    }

    public Guideline(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    boolean isVertical() {
        return vertical;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
