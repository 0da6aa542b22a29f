/*
 * Gives BaseView default callbacks that only log start, end and error with the request id, and
 * turn off the loading indicator for every request, so implementers override only what they need.
 */
package com.valvavia.sly.android.sdk.http

import app.base.BaseView
import com.valvavia.sly.android.sdk.util.LogUtils

interface SimpleBaseView : BaseView {
    override fun end(requestId: Int, ) {
        LogUtils.i("SimpleBaseView", "end requestId:$requestId")
    }

    override fun error(e: Throwable?, requestId: Int,) {
        LogUtils.i("SimpleBaseView", "error requestId:$requestId, ${e?.message}")
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return false
    }

    override fun start(requestId: Int) {
        LogUtils.i("SimpleBaseView", "start requestId:$requestId")
    }
}
