/*
 * This code delivers a GuessLikeListBean response to a RecommendFragmentV2 through
 * updateGuessLike. Any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GuessLikeListBean
import com.valvavia.sly.android.fragment.RecommendFragmentV2

class GuessLikeCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<GuessLikeListBean?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<GuessLikeListBean?>?, target: CallbackTarget?) {
        if (target is RecommendFragmentV2) {
            // cast() adapts the response to the parameter type of updateGuessLike.
            target.updateGuessLike(item.cast())
        }
    }
}
