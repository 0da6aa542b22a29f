// Stand-in for SmartRefreshLayout's SimpleComponent: a RelativeLayout base for headers and footers whose calls do nothing.
package com.scwang.smart.refresh.layout.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public View getView() { return this; }
    @Override public SpinnerStyle getSpinnerStyle() { return mSpinnerStyle; }
    @Override public void setPrimaryColors(int... colors) { }
    @Override public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) { }
    @Override public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }
    @Override public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) { }
    @Override public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) { }
    @Override public int onFinish(RefreshLayout refreshLayout, boolean success) { return 500; }
    @Override public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }
    @Override public boolean isSupportHorizontalDrag() { return false; }
    @Override public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) { }
    public boolean setNoMoreData(boolean noMoreData) { return false; }
}
