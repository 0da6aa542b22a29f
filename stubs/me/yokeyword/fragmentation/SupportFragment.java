// Stand-in for Fragmentation's SupportFragment on the support Fragment: its child pages loaded, shown,
// found, started and popped.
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

    public SupportFragment getTopChildFragment() {
        return SupportHelper.top(getChildFragmentManager());
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetClass, boolean includeTarget) {
        SupportHelper.popTo(getFragmentManager(), targetClass, includeTarget);
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.find(getFragmentManager(), cls);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return SupportHelper.find(getChildFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, 0, fragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        SupportHelper.showHide(getChildFragmentManager(), show, hide);
    }

    public void start(SupportFragment to) {
        SupportHelper.start(getFragmentManager(), this, to, containerId != 0 ? containerId : getId());
    }
}
