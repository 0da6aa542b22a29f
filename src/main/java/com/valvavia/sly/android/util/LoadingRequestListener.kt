package com.valvavia.sly.android.util

import com.valvavia.sly.android.http.ResponseItem

/**
 * What a request reports to the page that made it: start and end (for a loading view), the data,
 * or the error. Every member does nothing by default, so a page overrides only what it needs.
 */
interface LoadingRequestListener {

    fun start(requestId: Int) {}

    fun end(requestId: Int) {}

    fun isLoadingEnable(requestId: Int): Boolean = false

    fun error(e: Throwable?, requestId: Int) {}

    fun <T> updateData(dataItem: ResponseItem<T>?, requestId: Int) {}

    fun requestData(requestId: Int) {}
}
