package unnamed;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * The display cutout of landscape screens: whether the content must be inset, and by how much.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    /** A cutout that the window reports now. */
    public static boolean needsInset(Activity activity) {
        return getInsetSize(activity.getWindow()) > 0;
    }

    /** A cutout that the window's decor reports. */
    public static boolean hasInset(Window window) {
        return getInsetSize(window) > 0;
    }

    public static int getInsetSize(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight());
    }
}
