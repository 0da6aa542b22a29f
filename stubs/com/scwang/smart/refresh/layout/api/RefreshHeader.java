// Stand-in for SmartRefreshLayout's RefreshHeader: the component shown when pulling down.
package com.scwang.smart.refresh.layout.api;

public interface RefreshHeader extends RefreshComponent {
}
