/*
 * Turns a successful response into a lambda call, pairing the response with the id fixed at
 * construction.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback

import com.valvavia.sly.android.http.bf.CallbackTarget

class LongResponseCallback(
    target: CallbackTarget,
    requestId: Int,
    private val callback: ((Long,ResponseItem<Any?>?) -> Unit)?,
    private val id: Long,
) : ErrorAwareCallback<ResponseItem<Any?>?>(
    target,
    requestId
) {

    /**
     * With a null callback the result is dropped, and the target argument is not looked at.
     */
    override fun onSuccess(item: ResponseItem<Any?>?, target: CallbackTarget?) {
        callback?.invoke(id,item)
    }
}
