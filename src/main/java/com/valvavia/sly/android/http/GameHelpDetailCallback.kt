/*
 * Hands a game help detail response, which may be null, straight to the help fragment that
 * requested it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.game.GameHelpDetailBean
import com.valvavia.sly.android.fragment.game.GameHelpFragment

class GameHelpDetailCallback(
    target: CallbackTarget,
    requestId: Int,
) : JsonResponseCallback<ResponseItem<GameHelpDetailBean>?>(target, requestId) {

    /**
     * The cast is unchecked, so a target of any other type, or null, makes it throw.
     */
    override fun onSuccess(item: ResponseItem<GameHelpDetailBean>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameHelpFragment).onDetailLoaded(item)
    }
}
