// Stand-in for Aria's CommonUtil.
package com.arialyy.aria.util;

import java.util.Locale;

public class CommonUtil {
    public static String formatFileSize(double size) {
        if (size < 0) return "0kb";
        double kb = size / 1024;
        if (kb < 1) return String.format(Locale.US, "%.0fb", size);
        double mb = kb / 1024;
        if (mb < 1) return String.format(Locale.US, "%.2fkb", kb);
        double gb = mb / 1024;
        if (gb < 1) return String.format(Locale.US, "%.2fmb", mb);
        return String.format(Locale.US, "%.2fgb", gb);
    }
}
