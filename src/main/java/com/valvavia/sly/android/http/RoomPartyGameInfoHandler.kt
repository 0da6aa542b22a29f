/*
 * Unwraps party game info and passes it to an optional lambda rather than to a target method. The
 * request tag is fixed at 0.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.room.RoomPartyGameInfo

class RoomPartyGameInfoHandler(
    callbackTarget: CallbackTarget?,
    private val onResult: ((RoomPartyGameInfo) -> Unit)?
) : JsonResponseCallback<ResponseItem<RoomPartyGameInfo>>(callbackTarget, 0) {
    override fun onSuccess(
        response: ResponseItem<RoomPartyGameInfo>?,
        callbackTarget: CallbackTarget?
    ) {
        // The lambda runs only when the target, the response and its data are all non-null; if
        // onResult itself is null, nothing runs.
        if (callbackTarget != null && response != null) {
            response.data?.let { onResult?.invoke(it) }
        }
    }
}
