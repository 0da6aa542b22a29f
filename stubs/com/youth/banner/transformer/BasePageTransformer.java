// Stand-in for the youth Banner's BasePageTransformer: base of the banner's page transformers.
package com.youth.banner.transformer;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    protected static final float DEFAULT_CENTER = 0.5f;
}
