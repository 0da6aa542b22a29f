/*
 * Hands a game help list response, which may be null, to the help fragment that asked for it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.game.GameHelpListBean
import com.valvavia.sly.android.fragment.game.GameHelpFragment

class GameHelpListCallback(
    target: CallbackTarget,
    requestId: Int,
) : JsonResponseCallback<ResponseItem<GameHelpListBean>?>(target, requestId) {

    /**
     * The cast is unchecked, so any target other than a GameHelpFragment, including null, throws
     * here.
     */
    override fun onSuccess(item: ResponseItem<GameHelpListBean>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as GameHelpFragment).onHelpListLoaded(item)
    }
}
