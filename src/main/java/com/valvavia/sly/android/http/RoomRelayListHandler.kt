/*
 * Passes a room relay list response to RoomRecommendListFragment. Unlike most handlers here, the
 * response parameter is declared non-null, so the fragment is handed a non-nullable value.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.fragment.RoomRecommendListFragment

class RoomRelayListHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<RoomRelayListBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<RoomRelayListBean>,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? RoomRecommendListFragment)?.handleRoomListResponse(response)
    }
}
