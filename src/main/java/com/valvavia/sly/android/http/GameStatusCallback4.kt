/*
 * Captures a gameId when the request is made, so that GameManager.onGameStatusResult receives the
 * response, the requestCode and the id of the game the request was for.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.common.GameManager

class GameStatusCallback4(view: CallbackTarget?, private val requestCode: Int, private val gameId: Long) : ErrorAwareCallback<ResponseItem<GameStatusBean>>(view, requestCode) {
    /**
     * The target must be a non-null GameManager or this cast throws.
     */
    override fun onSuccess(response: ResponseItem<GameStatusBean>?, target: CallbackTarget?) {
        (target as GameManager).onGameStatusResult(response, requestCode, gameId)
    }
}
