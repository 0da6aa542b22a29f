package support.view.util.display;

import android.content.Context;

/**
 * Sizes of the screen.
 */
public final class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
