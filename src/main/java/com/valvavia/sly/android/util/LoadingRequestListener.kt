package com.valvavia.sly.android.util

import app.base.BaseView
import com.valvavia.sly.android.http.ResponseItem

/**
 * What a request reports to the page that made it: start and end (for a loading view), the data,
 * or the error. Every member does nothing by default, so a page overrides only what it needs.
 * It is the request owner (BaseView) that the http callbacks report to.
 */
interface LoadingRequestListener : BaseView {

    override fun start(requestId: Int) {}

    override fun end(requestId: Int) {}

    override fun isLoadingEnable(requestId: Int): Boolean = false

    override fun error(e: Throwable?, requestId: Int) {}

    fun <T> updateData(dataItem: ResponseItem<T>?, requestId: Int) {}

    fun requestData(requestId: Int = 0) {}
}
