// Stand-in for the youth Banner's Indicator: a view that shows how many pages there are and which one is on.
package com.youth.banner.indicator;

import android.view.View;

import com.youth.banner.listener.OnPageChangeListener;

public interface Indicator extends OnPageChangeListener {
    View getIndicatorView();
    void onPageChanged(int count, int currentPosition);
}
