// Stand-in for utilcode's ConvertUtils; sp2pxFloat() converts sp to px without rounding.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import java.util.Locale;

public class ConvertUtils {
    public static String byte2FitMemorySize(long byteSize) {
        if (byteSize < 0) return "shouldn't be less than zero!";
        if (byteSize < 1024) return String.format(Locale.getDefault(), "%.3fB", (double) byteSize);
        if (byteSize < 1048576) return String.format(Locale.getDefault(), "%.3fKB", (double) byteSize / 1024);
        if (byteSize < 1073741824) return String.format(Locale.getDefault(), "%.3fMB", (double) byteSize / 1048576);
        return String.format(Locale.getDefault(), "%.3fGB", (double) byteSize / 1073741824);
    }

    public static float sp2pxFloat(float spValue) {
        return spValue * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
