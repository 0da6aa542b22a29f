package com.valvavia.sly.android.util

import app.base.BaseView
import app.listener2.DataListener

/**
 * What a request reports to the page that made it: start and end (for a loading view), the data,
 * or the error. Every member does nothing by default, so a page overrides only what it needs.
 * It is the request owner (BaseView) that the http callbacks report to; the data comes through
 * [DataListener], as the callbacks that check for it hand it on.
 */
interface LoadingRequestListener : BaseView, DataListener {

    override fun start(requestId: Int) {}

    override fun end(requestId: Int) {}

    override fun isLoadingEnable(requestId: Int): Boolean = false

    override fun error(e: Throwable?, requestId: Int) {}
}
