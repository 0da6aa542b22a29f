// Stand-in for Fragmentation's FragmentAnimator: the four transition animation resource ids.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    public int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
