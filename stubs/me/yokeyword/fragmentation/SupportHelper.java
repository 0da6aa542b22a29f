// Stand-in for Fragmentation's transaction helper: load roots, show/hide, start, pop and popTo on a
// FragmentManager, with the short member names the callers use.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

final class SupportHelper {
    private SupportHelper() {
    }

    static void loadRoot(androidx.fragment.app.FragmentManager fm, int containerId, int showPosition,
                         SupportFragment... fragments) {
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment f = fragments[i];
            f.containerId = containerId;
            t.add(containerId, f, f.getClass().getName());
            if (i != showPosition) t.hide(f);
        }
        t.commitAllowingStateLoss();
    }

    static void showHide(androidx.fragment.app.FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction t = fm.beginTransaction().show(show);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) if (f != show) t.hide(f);
        } else if (hide != show) {
            t.hide(hide);
        }
        t.commitAllowingStateLoss();
    }

    static void start(androidx.fragment.app.FragmentManager fm, SupportFragment from, SupportFragment to, int containerId) {
        to.containerId = containerId;
        FragmentTransaction t = fm.beginTransaction().add(containerId, to, to.getClass().getName());
        if (from != null) t.hide(from);
        t.addToBackStack(to.getClass().getName()).commitAllowingStateLoss();
    }

    static SupportFragment top(androidx.fragment.app.FragmentManager fm) {
        fm.executePendingTransactions();
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }

    /** The innermost resumed, shown page under the fragment manager (getActiveFragment), else the parent given. */
    static SupportFragment active(androidx.fragment.app.FragmentManager fm, SupportFragment parent) {
        fm.executePendingTransactions();
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden()) {
                return active(f.getChildFragmentManager(), (SupportFragment) f);
            }
        }
        return parent;
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        fm.executePendingTransactions();
        return (T) fm.findFragmentByTag(cls.getName());
    }

    static void popTo(androidx.fragment.app.FragmentManager fm, Class<?> cls, boolean includeTarget) {
        fm.executePendingTransactions();
        if (fm.findFragmentByTag(cls.getName()) == null) return;
        while (fm.getBackStackEntryCount() > 0) {
            SupportFragment top = top(fm);
            if (top != null && top.getClass() == cls) {
                if (includeTarget) fm.popBackStackImmediate();
                return;
            }
            fm.popBackStackImmediate();
        }
    }
}
