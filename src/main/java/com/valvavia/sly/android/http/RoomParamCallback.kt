/*
 * Routes room parameter responses either to the game manager, with the id and type, or to the
 * open-room fragment, which gets only the cast bean.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.fragment.OpenRoomFragment

class RoomParamCallback(
    target: CallbackTarget,
    private val type: Int,
    private val id: Long,
) : ErrorAwareCallback<ResponseItem<RoomParamBean?>>(
    target,
    type
) {

    override fun onSuccess(response: ResponseItem<RoomParamBean?>, callbackTarget: CallbackTarget?) {
        // The manager receives the raw response even when its data is null, while the fragment
        // branch below is guarded.
        if (callbackTarget is GameManager) {
            callbackTarget.onRoomParamResult(response, id, type)
        } else if (callbackTarget is OpenRoomFragment) {
            // The fragment is called only when cast yields a non-null bean; otherwise nothing
            // happens.
            response.cast<RoomParamBean>()?.let { callbackTarget.onRoomParamResponse(it) }
        }
    }
}
