// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a fragment made by createFragment
// once per item id, added to the fragment manager and shown in the page's container. As the library, only the
// current page's fragment is RESUMED; the others are held at STARTED (setMaxLifecycle).
package androidx.viewpager2.adapter;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    final FragmentManager mFragmentManager;
    final Lifecycle mLifecycle;
    final LongSparseArray<Fragment> mFragments = new LongSparseArray<>();
    ViewPager2 mViewPager;
    long mPrimaryItemId = RecyclerView.NO_ID;
    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override public void onPageScrollStateChanged(int state) { updateFragmentMaxLifecycle(false); }
        @Override public void onPageSelected(int position) { updateFragmentMaxLifecycle(false); }
    };

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }
    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return FragmentViewHolder.create(parent); }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        FrameLayout container = holder.getContainer();
        Fragment shown = (Fragment) container.getTag();
        Fragment fragment = mFragments.get(itemId);
        if (fragment == null) {
            fragment = createFragment(position);
            mFragments.put(itemId, fragment);
        }
        if (shown != null && shown != fragment && shown.getView() != null && shown.getView().getParent() == container) {
            container.removeView(shown.getView());
        }
        container.setTag(fragment);
        if (!fragment.isAdded()) {
            mFragmentManager.beginTransaction().add(fragment, "f" + itemId).setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNowAllowingStateLoss();
        }
        placeView(holder);
        removeStaleFragments();
        updateFragmentMaxLifecycle(false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getParent() instanceof ViewPager2) {
            mViewPager = (ViewPager2) recyclerView.getParent();
            mViewPager.registerOnPageChangeCallback(mPageCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mViewPager != null) mViewPager.unregisterOnPageChangeCallback(mPageCallback);
        mViewPager = null;
    }

    /** As the library: the current page's fragment is let up to RESUMED, every other page's held at STARTED. */
    void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        if (mViewPager == null || mViewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return;
        if (mFragments.size() == 0 || getItemCount() == 0) return;
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem >= getItemCount()) return;
        long currentItemId = getItemId(currentItem);
        if (currentItemId == mPrimaryItemId && !dataSetChanged) return;
        Fragment current = mFragments.get(currentItemId);
        if (current == null || !current.isAdded()) return;
        mPrimaryItemId = currentItemId;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.valueAt(i);
            if (!f.isAdded()) continue;
            transaction.setMaxLifecycle(f, mFragments.keyAt(i) == currentItemId ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
        }
        if (!transaction.isEmpty()) transaction.commitNowAllowingStateLoss();
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) { placeView(holder); }

    /** Puts the page fragment's view (made once the fragment manager has created it) into the page container. */
    void placeView(FragmentViewHolder holder) {
        FrameLayout container = holder.getContainer();
        Fragment fragment = (Fragment) container.getTag();
        View view = fragment == null ? null : fragment.getView();
        if (fragment != null && view == null && fragment.isAdded()) {
            // the manager makes the view once its host is created: place it then
            container.post(() -> { if (fragment.getView() != null) placeView(holder); });
            return;
        }
        if (view != null && view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
        }
    }

    /** Fragments whose item is gone from the adapter are removed. */
    void removeStaleFragments() {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            long id = mFragments.keyAt(i);
            if (containsItem(id)) continue;
            Fragment f = mFragments.valueAt(i);
            mFragments.removeAt(i);
            if (f.isAdded()) mFragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss();
        }
    }

    @Override
    public long getItemId(int position) { return position; }

    public boolean containsItem(long itemId) { return itemId >= 0 && itemId < getItemCount(); }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }
}
