// Stand-in for android.support.v7.widget.GridLayoutManager: the androidx GridLayoutManager.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
