// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator: holds whether item changes are animated.
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() { return mSupportsChangeAnimations; }
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) { mSupportsChangeAnimations = supportsChangeAnimations; }
}
