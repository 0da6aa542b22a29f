// Stand-in for androidx.constraintlayout.widget.ConstraintHelper: an invisible view that names sibling views by id
// (app:constraint_referenced_ids).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ConstraintHelper extends View {
    private int[] referencedIds = new int[0];
    private String referencedNames;

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) referencedNames = attrs.getAttributeValue(ConstraintLayout.APP_NS, "constraint_referenced_ids");
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public int[] getReferencedIds() {
        if (referencedNames != null) {
            String[] names = referencedNames.split(",");
            int[] ids = new int[names.length];
            int n = 0;
            for (String name : names) {
                int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
                if (id != 0) ids[n++] = id;
            }
            referencedIds = java.util.Arrays.copyOf(ids, n);
            referencedNames = null;
        }
        return referencedIds;
    }

    public void setReferencedIds(int[] ids) {
        referencedNames = null;
        referencedIds = ids.clone();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
