// Stand-in for androidx.core.view.WindowInsetsControllerCompat: the window's platform WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class WindowInsetsControllerCompat {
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
}
