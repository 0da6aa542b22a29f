// Stand-in for BaseRecyclerViewAdapterHelper's UpFetchModule: an adapter that implements it gets a BaseUpFetchModule.
package com.chad.library.adapter.base.module;

public interface UpFetchModule {
}
