// Stand-in for android.support.v4.app.FragmentPagerAdapter: each page is the fragment getItem returns, added to the
// fragment manager in the ViewPager (detached, not removed, when its page goes away).
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final androidx.fragment.app.FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private androidx.fragment.app.Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = (androidx.fragment.app.FragmentManager) fm;
    }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    private static String name(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        long itemId = getItemId(position);
        String tag = name(container.getId(), itemId);
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primary) fragment.setUserVisibleHint(false);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        transaction.detach((androidx.fragment.app.Fragment) object);
        if (object == primary) primary = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) object;
        if (fragment == primary) return;
        if (primary != null) primary.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        primary = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((androidx.fragment.app.Fragment) object).getView() == view;
    }
}
