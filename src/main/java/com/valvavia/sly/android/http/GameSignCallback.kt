/*
 * Confirms a sign-in to the sign popup by passing back the game id captured at construction.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GamePopupListBean
import com.valvavia.sly.android.dialog.GameSignPopup

class GameSignCallback(
    target: CallbackTarget,
    requestId: Int,
    private val gameId: Long,
) : JsonResponseCallback<ResponseItem<List<GamePopupListBean>?>?>(
    target,
    requestId
) {

    override fun onSuccess(item: ResponseItem<List<GamePopupListBean>?>?, callbackTarget: CallbackTarget?) {
        // The response item is not used; only a GameSignPopup target is told, and any other target
        // is ignored.
        if (callbackTarget is GameSignPopup) {
            callbackTarget.onSignSuccess(gameId)
        }
    }
}
