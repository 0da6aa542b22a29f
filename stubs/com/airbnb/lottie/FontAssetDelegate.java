// Stand-in for Lottie's FontAssetDelegate: gives the typeface for a font family.
package com.airbnb.lottie;

import android.graphics.Typeface;

public class FontAssetDelegate {
    public Typeface fetchFont(String fontFamily) {
        return null;
    }

    public String getFontPath(String fontFamily) {
        return null;
    }
}
