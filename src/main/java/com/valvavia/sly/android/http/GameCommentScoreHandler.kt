/*
 * Feeds a game comment score response to GameDetailCommentFragment. A null or differently typed
 * target is skipped by the safe cast, so no call is made.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.comment.GameCommentScoreBean
import com.valvavia.sly.android.fragment.GameDetailCommentFragment

class GameCommentScoreHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<GameCommentScoreBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<GameCommentScoreBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? GameDetailCommentFragment)?.bindScoreInfo(response)
    }
}
