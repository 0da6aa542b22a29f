// Stand-in for androidx.constraintlayout.widget.ConstraintSet: a copy of a layout's constraints that can be changed
// and applied back.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ConstraintSet {
    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            if (c.getId() != View.NO_ID) {
                constraints.put(c.getId(), new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) c.getLayoutParams()));
            }
        }
    }

    public void setVerticalBias(int viewId, float bias) {
        ConstraintLayout.LayoutParams lp = constraints.get(viewId);
        if (lp != null) lp.verticalBias = bias;
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View c = layout.getChildAt(i);
            ConstraintLayout.LayoutParams lp = constraints.get(c.getId());
            if (lp != null) c.setLayoutParams(new ConstraintLayout.LayoutParams(lp));
        }
    }
}
