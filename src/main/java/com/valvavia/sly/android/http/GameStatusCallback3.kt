/*
 * Passes a game status response to the game manager along with the type, which also goes to the
 * parent as the request id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.common.GameManager

class GameStatusCallback3(
    target: CallbackTarget,
    private val type: Int,
) : ErrorAwareCallback<ResponseItem<GameStatusBean>?>(
    target,
    type
) {

    /**
     * The cast is unchecked, so any other target type, or null, throws.
     */
    override fun onSuccess(item: ResponseItem<GameStatusBean>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameManager).updateGameStatus(item, type)
    }
}
