// Stand-in for BaseRecyclerViewAdapterHelper's OnUpFetchListener: asked for earlier items when the list reaches its top.
package com.chad.library.adapter.base.listener;

public interface OnUpFetchListener {
    void onUpFetch();
}
