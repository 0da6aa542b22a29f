// Stand-in for androidx.fragment.app.FragmentManager: keeps the fragments of an activity (or of a parent fragment),
// runs committed transactions on the main thread, moves each fragment to the host's state, puts fragment views in
// their container ids and keeps a back stack. It is also the android.support.v4.app.FragmentManager of support callers.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentManager extends android.support.v4.app.FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    private int state = Fragment.INITIALIZING;
    private boolean destroyed;
    private final List<Fragment> active = new ArrayList<>();
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final List<FragmentTransaction> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::executePendingTransactions;
    private int nextIndex;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStackImmediate();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
        if (parent == null) activity.getOnBackPressedDispatcher().addCallback(backCallback);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = added.size() - 1; i >= 0; i--) if (tag.equals(added.get(i).mTag)) return added.get(i);
        for (Fragment f : active) if (tag.equals(f.mTag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).mContainerId == id) return added.get(i);
        for (Fragment f : active) if (f.mContainerId == id) return f;
        return null;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void popBackStack() {
        handler.post(this::popBackStackImmediate);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) return false;
        FragmentTransaction t = backStack.remove(backStack.size() - 1);
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.ADD: removeFragment(f); break;
                case FragmentTransaction.REPLACE:
                    removeFragment(f);
                    for (Fragment r : op.removed) addFragment(r, r.mContainerId, r.mTag);
                    break;
                case FragmentTransaction.REMOVE: addFragment(f, f.mContainerId, f.mTag); break;
                case FragmentTransaction.SHOW: setHidden(f, true); break;
                case FragmentTransaction.HIDE: setHidden(f, false); break;
                case FragmentTransaction.ATTACH: detachFragment(f); break;
                case FragmentTransaction.DETACH: attachFragment(f); break;
            }
        }
        backCallback.setEnabled(!backStack.isEmpty());
        return true;
    }

    public boolean executePendingTransactions() {
        handler.removeCallbacks(execPending);
        boolean ran = false;
        while (!pending.isEmpty()) {
            execute(pending.remove(0));
            ran = true;
        }
        return ran;
    }

    int enqueue(FragmentTransaction t) {
        pending.add(t);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
        return t.addToBackStack ? nextIndex++ : -1;
    }

    void execute(FragmentTransaction t) {
        // The limits are set first, so a fragment added in the same transaction never passes its own.
        for (FragmentTransaction.Op op : t.ops) if (op.cmd == FragmentTransaction.MAX_LIFECYCLE) op.fragment.mMaxState = op.maxState;
        for (FragmentTransaction.Op op : t.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.ADD: addFragment(f, op.containerId, op.tag); break;
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            op.removed.add(old);
                            removeFragment(old);
                        }
                    }
                    addFragment(f, op.containerId, op.tag);
                    break;
                case FragmentTransaction.REMOVE: removeFragment(f); break;
                case FragmentTransaction.SHOW: setHidden(f, false); break;
                case FragmentTransaction.HIDE: setHidden(f, true); break;
                case FragmentTransaction.ATTACH: attachFragment(f); break;
                case FragmentTransaction.DETACH: detachFragment(f); break;
                case FragmentTransaction.MAX_LIFECYCLE: if (active.contains(f)) moveToState(f); break;
            }
        }
        if (t.addToBackStack) {
            backStack.add(t);
            backCallback.setEnabled(true);
        }
    }

    private void addFragment(Fragment f, int containerId, String tag) {
        if (added.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already attached to another FragmentManager");
        }
        if (containerId != 0) f.mContainerId = containerId;
        if (tag != null) f.mTag = tag;
        f.mRemoving = false;
        f.mDetached = false;
        f.mAdded = true;
        if (!active.contains(f)) active.add(f);
        added.add(f);
        moveToState(f);
    }

    private void removeFragment(Fragment f) {
        if (!active.contains(f)) return;
        added.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        moveToState(f);
        active.remove(f);
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    private void detachFragment(Fragment f) {
        if (f.mDetached) return;
        f.mDetached = true;
        added.remove(f);
        f.mAdded = false;
        moveToState(f);
    }

    private void attachFragment(Fragment f) {
        if (!f.mDetached) return;
        f.mDetached = false;
        if (!added.contains(f)) added.add(f);
        f.mAdded = true;
        moveToState(f);
    }

    void dispatchState(int newState) {
        state = newState;
        if (newState == Fragment.INITIALIZING && mParent == null) destroyed = true;
        if (newState == Fragment.INITIALIZING) executePendingTransactions();
        for (Fragment f : new ArrayList<>(active)) moveToState(f);
    }

    /** The container of a fragment's view; as AndroidX, an id the host's views don't hold is refused. */
    private ViewGroup findContainer(Fragment f) {
        int id = f.mContainerId;
        if (id == 0) return null;
        if (id == View.NO_ID) throw new IllegalArgumentException("Cannot create fragment " + f + " for a container view with no id");
        View root = mParent != null ? mParent.getView() : mActivity.getWindow().getDecorView();
        View v = root == null ? null : root.findViewById(id);
        if (v == null) {
            String name;
            try {
                name = mActivity.getResources().getResourceName(id);
            } catch (android.content.res.Resources.NotFoundException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) v;
    }

    private void moveToState(Fragment f) {
        int target = f.mRemoving ? Fragment.INITIALIZING : state;
        if (f.mDetached && target > Fragment.CREATED) target = Fragment.CREATED;
        target = Math.min(target, f.mMaxState);
        if (f.mState < Fragment.CREATED && target >= Fragment.CREATED) {
            f.performAttach(this);
            if (mParent != null) mParent.onAttachFragment(f);
            else mActivity.onAttachFragment(f);
            f.performCreate();
        }
        if (f.mState >= Fragment.CREATED && target >= Fragment.CREATED && !f.mDetached && !f.mViewCreated
                && (mParent == null || mParent.getView() != null || f.mContainerId == 0)) {
            f.performCreateView(findContainer(f));
        }
        if (f.mState < Fragment.STARTED && target >= Fragment.STARTED) f.performStart();
        if (f.mState < Fragment.RESUMED && target >= Fragment.RESUMED) f.performResume();
        if (f.mState >= Fragment.RESUMED && target < Fragment.RESUMED) f.performPause();
        if (f.mState >= Fragment.STARTED && target < Fragment.STARTED) f.performStop();
        if (f.mViewCreated && (target < Fragment.CREATED || f.mDetached)) f.performDestroyView();
        if (f.mState >= Fragment.CREATED && target < Fragment.CREATED) {
            f.performDestroy();
            f.performDetach();
        }
    }
}
