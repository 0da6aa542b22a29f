// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a fragment made by createFragment
// once per item id, added to the fragment manager and shown in the page's container.
package androidx.viewpager2.adapter;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    final FragmentManager mFragmentManager;
    final Lifecycle mLifecycle;
    final LongSparseArray<Fragment> mFragments = new LongSparseArray<>();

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
            mFragmentManager.beginTransaction().add(fragment, "f" + itemId).commitNowAllowingStateLoss();
        }
        placeView(holder);
        removeStaleFragments();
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
