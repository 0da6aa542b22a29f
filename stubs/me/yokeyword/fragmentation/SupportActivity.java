// Stand-in for Fragmentation's SupportActivity on AppCompatActivity: the fragment animator, pop, and
// loading and showing its pages.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /** As the library: the innermost shown page is asked first, then its parents, then onBackPressedSupport(). */
    @Override
    public void onBackPressed() {
        SupportFragment top = SupportHelper.active(getSupportFragmentManager(), null);
        while (top != null) {
            if (top.onBackPressedSupport()) return;
            top = top.getParentFragment() instanceof SupportFragment
                    ? (SupportFragment) top.getParentFragment() : null;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.find(getSupportFragmentManager(), cls);
    }

    public void loadRootFragment(int containerId, SupportFragment fragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, 0, fragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(SupportFragment show) {
        SupportHelper.showHide(getSupportFragmentManager(), show, null);
    }

    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        SupportHelper.showHide(getSupportFragmentManager(), show, hide);
    }

    public void start(SupportFragment to) {
        SupportHelper.start(getSupportFragmentManager(), SupportHelper.top(getSupportFragmentManager()), to,
                android.R.id.content);
    }
}
