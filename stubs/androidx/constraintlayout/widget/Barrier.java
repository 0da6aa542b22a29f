// Stand-in for androidx.constraintlayout.widget.Barrier: a line at the outermost side of the views it references.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Barrier extends ConstraintHelper {
    public static final int LEFT = 0, TOP = 2, RIGHT = 1, BOTTOM = 3, START = 5, END = 6;
    private int type = LEFT;

    public Barrier(Context context) {
        super(context);
    }

    public Barrier(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        String v = attrs.getAttributeValue(ConstraintLayout.APP_NS, "barrierDirection");
        if (v == null) return;
        switch (v) {
            case "left": case "0": type = LEFT; break;
            case "right": case "1": type = RIGHT; break;
            case "top": case "2": type = TOP; break;
            case "bottom": case "3": type = BOTTOM; break;
            case "start": case "5": type = START; break;
            case "end": case "6": type = END; break;
        }
    }

    public Barrier(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /** 0: the near side of the referenced views, 1: the far side, -1: not on this axis. */
    int side(boolean horizontal) {
        if (horizontal) return type == LEFT || type == START ? 0 : type == RIGHT || type == END ? 1 : -1;
        return type == TOP ? 0 : type == BOTTOM ? 1 : -1;
    }
}
