package com.valvavia.sly.android.http

/**
 * Passes id back with the response so one lambda can tell requests apart.
 */
class LongResponseCallback(
    target: HttpCallbacks.CallbackTarget,
    requestId: Int,
    private val callback: ((Long,ResponseItem<Any?>?) -> Unit)?,
    private val id: Long,
) : HttpCallbacks.ErrorAwareCallback<ResponseItem<Any?>?>(
    target,
    requestId
) {

    override fun onSuccess(item: ResponseItem<Any?>?, target: HttpCallbacks.CallbackTarget?) {
        callback?.invoke(id,item)
    }
}
