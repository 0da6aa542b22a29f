/*
 * Passes loaded room game tags to the relay room fragment, together with the refresh flag fixed at
 * construction. The response parameter is declared non-null, and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.RoomGameTagBean
import com.valvavia.sly.android.fragment.RelayRoomFragment

class RelayRoomTagCallback(
    callbackTarget: CallbackTarget,
    requestCode: Int,
    private val refresh: Boolean
) : JsonResponseCallback<ResponseItem<List<RoomGameTagBean>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<RoomGameTagBean>>,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is RelayRoomFragment) {
            val target: RelayRoomFragment = callbackTarget
            target.onGameTagsLoaded(response, refresh)
        }
    }

}
