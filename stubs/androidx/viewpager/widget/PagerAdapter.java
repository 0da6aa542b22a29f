// Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of a ViewPager.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();
    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }
    public void setPrimaryItem(ViewGroup container, int position, Object object) { }
    public void startUpdate(ViewGroup container) { }
    public void finishUpdate(ViewGroup container) { finishUpdate((View) container); }

    /** The older forms taking the container as a View, which the ViewGroup forms call by default. */
    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }
    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }
    @Deprecated
    public void finishUpdate(View container) { }
    public int getItemPosition(Object object) { return POSITION_UNCHANGED; }
    public CharSequence getPageTitle(int position) { return null; }
    public float getPageWidth(int position) { return 1f; }

    public void notifyDataSetChanged() { mObservable.notifyChanged(); }
    public void registerDataSetObserver(DataSetObserver observer) { mObservable.registerObserver(observer); }
    public void unregisterDataSetObserver(DataSetObserver observer) { mObservable.unregisterObserver(observer); }
}
