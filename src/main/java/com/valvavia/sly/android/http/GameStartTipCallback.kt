package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.common.GameManager

class GameStartTipCallback(
    target: HttpCallbacks.CallbackTarget,
    private val type: Int,
    private val id: Long,
) : HttpCallbacks.ErrorAwareCallback<ResponseItem<GameStartTipBean?>?>(
    target,
    type
) {

    /**
     * The target must be a GameManager, or the cast throws. id and type go back unchanged.
     */
    override fun onSuccess(item: ResponseItem<GameStartTipBean?>?, callbackTarget: HttpCallbacks.CallbackTarget?) {
        (callbackTarget as GameManager).onStartGameTip(item, id, type)
    }
}
