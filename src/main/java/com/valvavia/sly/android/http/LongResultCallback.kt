/*
 * Forwards any response to a caller-supplied lambda, together with a Long id fixed at
 * construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback

/**
 * The id lets one lambda serve several requests and know which item each reply is for.
 */
class LongResultCallback(
    view: BaseView?,
    requestId: Int,
    private val callback: ((id: Long, ResponseItem<Any>?) -> Unit)?,
    private val id: Long
) : FailureAwareCallback<ResponseItem<Any>>(view, requestId) {

    override fun onSuccess(response: ResponseItem<Any>?, view: BaseView?) {
        // With no lambda, the response is ignored.
        callback?.invoke(id, response)
    }
}
