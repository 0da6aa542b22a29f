// Stand-in for SmartRefreshLayout's RefreshKernel: what a header or footer may ask of its layout.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
    RefreshKernel setState(RefreshState state);
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}
