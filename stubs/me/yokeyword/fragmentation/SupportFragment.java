// Stand-in for Fragmentation's SupportFragment on the support Fragment, with the short member names
// the callers use: d() top child, e() pop, f() pop child, a(...) load/show/find/popTo.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
    public SupportActivity _mActivity;
    public SupportActivity b;
    int containerId;
    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SupportActivity)) {
            throw new RuntimeException(context.getClass().getSimpleName() + " must extends SupportActivity!");
        }
        _mActivity = (SupportActivity) context;
        b = _mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(isShown());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(isShown());
    }

    private boolean isShown() {
        for (androidx.fragment.app.Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) return false;
        }
        return true;
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) onSupportVisible();
        else onSupportInvisible();
        if (getView() == null) return;
        for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isResumed()) {
                ((SupportFragment) child).dispatchVisible(visible && !child.isHidden());
            }
        }
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    /** onFragmentResult */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** getTopChildFragment */
    public SupportFragment d() {
        return SupportHelper.top(getChildFragmentManager());
    }

    /** pop */
    public void e() {
        getFragmentManager().popBackStack();
    }

    public void pop() {
        e();
    }

    /** popChild */
    public void f() {
        getChildFragmentManager().popBackStack();
    }

    /** popTo */
    public void a(Class<?> targetClass, boolean includeTarget) {
        SupportHelper.popTo(getFragmentManager(), targetClass, includeTarget);
    }

    /** findChildFragment */
    public <T extends SupportFragment> T a(Class<T> cls) {
        return SupportHelper.find(getChildFragmentManager(), cls);
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.find(getFragmentManager(), cls);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return a(cls);
    }

    /** loadRootFragment */
    public void a(int containerId, SupportFragment fragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, 0, fragment);
    }

    /** loadMultipleRootFragment */
    public void a(int containerId, int showPosition, SupportFragment... fragments) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    /** start (its callers open a new page on the fragment: a form, a detail, the bind-phone step) */
    public void a(SupportFragment to) {
        start(to);
    }

    public void a(SupportFragment show, SupportFragment hide) {
        SupportHelper.showHide(getChildFragmentManager(), show, hide);
    }

    public void start(SupportFragment to) {
        SupportHelper.start(getFragmentManager(), this, to, containerId != 0 ? containerId : getId());
    }
}
