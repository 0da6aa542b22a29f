// Stand-in for androidx.recyclerview.widget.LinearSnapHelper: snaps the item nearest the centre to the centre.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return distanceToCenter(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) { return findCenterView(layoutManager); }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View v = findSnapView(layoutManager);
        return v == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(v);
    }
}
