// Stand-in for androidx.recyclerview.widget.PagerSnapHelper: snaps one page at a time, the page nearest the centre.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return distanceToCenter(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) { return findCenterView(layoutManager); }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View v = findSnapView(layoutManager);
        if (v == null) return RecyclerView.NO_POSITION;
        int pos = layoutManager.getPosition(v);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = velocity > 0 ? pos + 1 : velocity < 0 ? pos - 1 : pos;
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }
}
