/*
 * Passes room ids through cast() to the recommended room list fragment, and any other target is
 * ignored. The response parameter is declared non-null, so no null check comes before cast().
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.fragment.RoomRecommendListFragment

class RoomRecommendCallback(
    callbackTarget: CallbackTarget,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<List<String>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<String>>,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is RoomRecommendListFragment) {
            val target: RoomRecommendListFragment = callbackTarget
            target.handleRoomIdsResponse(response.cast())
        }
    }

}
