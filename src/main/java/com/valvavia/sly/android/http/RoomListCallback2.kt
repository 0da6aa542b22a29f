/*
 * Sends a list of string ids to one of three room list fragments. Two of them take the response
 * through cast(), while the relay room list takes it unconverted, so the method called differs by
 * target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.fragment.RoomGameListFragment
import com.valvavia.sly.android.fragment.RoomRecommendListFragment
import com.valvavia.sly.android.fragment.RoomRelayRoolListFragment

class RoomListCallback2(
    callbackTarget: CallbackTarget,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<List<String>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<String>>?,
        callbackTarget: CallbackTarget?
    ) {
        // The checks run in order and the first match wins. A target that matches none of them, or
        // null, is ignored.
        if (callbackTarget is RoomGameListFragment) {
            val target: RoomGameListFragment = callbackTarget
            target.handleRedPacketResponse(response.cast())
        } else if (callbackTarget is RoomRelayRoolListFragment) {
            val target: RoomRelayRoolListFragment = callbackTarget
            target.updateRedPacketList(response)
        } else if (callbackTarget is RoomRecommendListFragment) {
            val target: RoomRecommendListFragment = callbackTarget
            target.handleRedPacketResponse(response.cast())
        }
    }

}
