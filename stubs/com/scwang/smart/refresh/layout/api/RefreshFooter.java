// Stand-in for SmartRefreshLayout's RefreshFooter: the component shown when pulling up; it may show "no more data".
package com.scwang.smart.refresh.layout.api;

public interface RefreshFooter extends RefreshComponent {
    boolean setNoMoreData(boolean noMoreData);
}
