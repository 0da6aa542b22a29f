/*
 * Implements the BaseView callbacks by logging start, end and error messages that carry the
 * request id, and reports loading as disabled for every request.
 */
package com.valvavia.sly.android.common

import app.base.BaseView
import com.blankj.utilcode.util.LogUtils

open class LoggingRequestListener : BaseView {
    override fun end(requestId: Int) {
        LogUtils.d("MyBaseView", "end requestId:$requestId")
    }

    override fun error(exception: Throwable?, requestId: Int) {
        LogUtils.d("MyBaseView", "error requestId:$requestId, ${exception?.message}")
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return false
    }

    override fun start(requestId: Int) {
        LogUtils.d("MyBaseView", "start requestId:$requestId")
    }
}
