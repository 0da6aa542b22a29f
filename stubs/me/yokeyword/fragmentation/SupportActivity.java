// Stand-in for Fragmentation's SupportActivity on AppCompatActivity, with the short member names the
// callers use: A() fragment animator, K() pop, a(...) load/show.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /** onCreateFragmentAnimator */
    public FragmentAnimator A() {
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
            K();
        } else {
            finish();
        }
    }

    /** pop */
    public void K() {
        getSupportFragmentManager().popBackStack();
    }

    public <T extends SupportFragment> T findFragment(Class<T> cls) {
        return SupportHelper.find(getSupportFragmentManager(), cls);
    }

    /** loadRootFragment */
    public void a(int containerId, SupportFragment fragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, 0, fragment);
    }

    /** loadMultipleRootFragment */
    public void a(int containerId, int showPosition, SupportFragment... fragments) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    /** showHideFragment */
    public void a(SupportFragment show) {
        SupportHelper.showHide(getSupportFragmentManager(), show, null);
    }

    public void a(SupportFragment show, SupportFragment hide) {
        SupportHelper.showHide(getSupportFragmentManager(), show, hide);
    }

    /** start */
    public void b(SupportFragment to) {
        start(to);
    }

    public void start(SupportFragment to) {
        SupportHelper.start(getSupportFragmentManager(), SupportHelper.top(getSupportFragmentManager()), to,
                android.R.id.content);
    }
}
