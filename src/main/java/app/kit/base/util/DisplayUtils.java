package app.kit.base.util;

import android.content.Context;

/**
 * Sizes of the display.
 */
public final class DisplayUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
