/*
 * Hands a game start tip response to the game manager together with the id and the type, and type
 * is also what the parent receives as its request id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.common.GameManager

class GameStartTipCallback(
    target: CallbackTarget,
    private val type: Int,
    private val id: Long,
) : ErrorAwareCallback<ResponseItem<GameStartTipBean?>?>(
    target,
    type
) {

    /**
     * A null target, or one that is not a GameManager, makes the cast throw.
     */
    override fun onSuccess(item: ResponseItem<GameStartTipBean?>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameManager).onStartGameTip(item, id, type)
    }
}
