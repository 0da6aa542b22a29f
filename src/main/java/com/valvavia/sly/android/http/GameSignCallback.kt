package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.GamePopupListBean
import com.valvavia.sly.android.dialog.GameSignPopup

class GameSignCallback(
    target: HttpCallbacks.CallbackTarget,
    requestId: Int,
    private val gameId: Long,
) : JsonResponseCallback<ResponseItem<List<GamePopupListBean>?>?>(
    target,
    requestId
) {

    /**
     * The response body is ignored. Only the gameId captured at construction reaches the popup,
     * and only on success.
     */
    override fun onSuccess(item: ResponseItem<List<GamePopupListBean>?>?, callbackTarget: HttpCallbacks.CallbackTarget?) {
        if (callbackTarget is GameSignPopup) {
            callbackTarget.onSignSuccess(gameId)
        }
    }
}
