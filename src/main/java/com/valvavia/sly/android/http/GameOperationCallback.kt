package com.valvavia.sly.android.http

import com.valvavia.sly.android.common.GameManager

class GameOperationCallback(
    target: HttpCallbacks.CallbackTarget,
    private val type: Int,
    private val id: Long,
) : HttpCallbacks.ErrorAwareCallback<ResponseItem<Any?>?>(
    target,
    type
) {

    /**
     * The target must be a GameManager, or the cast throws. id and type are passed back unchanged.
     */
    override fun onSuccess(item: ResponseItem<Any?>?, callbackTarget: HttpCallbacks.CallbackTarget?) {
        (callbackTarget as GameManager).onArchiveResult(item, id, type)
    }
}
