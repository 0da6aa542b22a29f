// Stand-in for androidx.constraintlayout.widget.Group: its visibility is given to the views it references.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends ConstraintHelper {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    public void setReferencedIds(int[] ids) {
        super.setReferencedIds(ids);
        applyVisibility();
    }

    void applyVisibility() {
        if (!(getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) getParent();
        for (int id : getReferencedIds()) {
            View v = parent.findViewById(id);
            if (v != null) v.setVisibility(getVisibility());
        }
    }
}
