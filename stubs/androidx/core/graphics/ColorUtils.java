// Stand-in for androidx.core.graphics.ColorUtils (the members used).
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** Draws foreground over background (source-over) and returns the result. */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background), fgAlpha = Color.alpha(foreground);
        int a = 0xFF - ((0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF);
        if (a == 0) return 0;
        int r = composite(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = composite(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = composite(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    private static int composite(int fgC, int fgA, int bgC, int bgA, int a) {
        return (0xFF * fgC * fgA + bgC * bgA * (0xFF - fgA)) / (a * 0xFF);
    }
}
