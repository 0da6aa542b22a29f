// Stand-in for android.support.v4.app.Fragment: the androidx Fragment under its support-library name.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
