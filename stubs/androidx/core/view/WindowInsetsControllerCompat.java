// Stand-in for androidx.core.view.WindowInsetsControllerCompat: the window's platform WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
    private final Window window;

    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
    }

    public void hide(int types) {
        window.getInsetsController().hide(types);
    }

    public void show(int types) {
        window.getInsetsController().show(types);
    }

    public void setSystemBarsBehavior(int behavior) {
        window.getInsetsController().setSystemBarsBehavior(behavior);
    }

    public void setAppearanceLightStatusBars(boolean light) {
        int bit = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        window.getInsetsController().setSystemBarsAppearance(light ? bit : 0, bit);
    }
}
