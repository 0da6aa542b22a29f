/*
 * Routes a list of recommended shared virtual keys to the fragment or the game helper that
 * requested it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.fragment.MyVirtualKeyFragment

class VirtualKeyListHandler(
    callbackTarget: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<MutableList<RecommendShareVk>>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<MutableList<RecommendShareVk>>?,
        callbackTarget: CallbackTarget?
    ) {
        // The fragment receives the response through cast(), while GameHelp receives it as is;
        // other targets get nothing.
        when (callbackTarget) {
            is MyVirtualKeyFragment -> callbackTarget.showRecommendation(response.cast())
            is GameHelp -> callbackTarget.updateRecommendShareList(response)
        }
    }
}
