// Stand-in for android.support.v4.app.FragmentManager: the type support-library callers name; every fragment manager
// here is an androidx.fragment.app.FragmentManager, which extends this.
package android.support.v4.app;

public abstract class FragmentManager {
}
