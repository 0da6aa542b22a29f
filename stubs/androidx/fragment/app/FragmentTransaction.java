// Stand-in for androidx.fragment.app.FragmentTransaction: a list of add/replace/remove/show/hide/attach/detach steps
// (and the highest state a fragment may reach) that the FragmentManager carries out on commit.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, REMOVE = 3, SHOW = 4, HIDE = 5, ATTACH = 6, DETACH = 7, MAX_LIFECYCLE = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final List<Fragment> removed = new ArrayList<>();
        int maxState;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment, 0, null);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment, 0, null);
    }

    /** As the library: the fragment goes no further than [state] (CREATED, STARTED or RESUMED) until set again. */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED || state == Lifecycle.State.INITIALIZED) {
            throw new IllegalArgumentException("Cannot set maximum Lifecycle to " + state);
        }
        op(MAX_LIFECYCLE, fragment, 0, null);
        ops.get(ops.size() - 1).maxState = state == Lifecycle.State.CREATED ? Fragment.CREATED
                : state == Lifecycle.State.STARTED ? Fragment.STARTED : Fragment.RESUMED;
        return this;
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        ops.add(new Op(cmd, fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public boolean isEmpty() {
        return ops.isEmpty();
    }

    private void checkCommitted() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
    }

    public int commit() {
        checkCommitted();
        return manager.enqueue(this);
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        checkCommitted();
        manager.executePendingTransactions();
        manager.execute(this);
    }

    public void commitNowAllowingStateLoss() {
        commitNow();
    }
}
