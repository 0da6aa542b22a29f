// Stand-in for the youth Banner's OnPageChangeListener: told of page scrolls and selections (real positions).
package com.youth.banner.listener;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
}
