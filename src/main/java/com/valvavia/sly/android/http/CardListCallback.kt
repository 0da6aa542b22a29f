/*
 * Routes a card-list response to whichever of two settings screens made the request, handing back
 * the position given at construction so the screen can tell which slot the result belongs to.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment
import com.valvavia.sly.android.fragment.outfit.bag.GiftSettingFragment

class CardListCallback(
    target: CallbackTarget,
    private val position: Int,
) : ErrorAwareCallback<ResponseItem<MyCardListBean?>?>(
    target,
    position
) {

    override fun onSuccess(item: ResponseItem<MyCardListBean?>?, callbackTarget: CallbackTarget?) {
        // Only these two target types are served; any other target, or null, is ignored, and the
        // position here is the same value the parent received.
        if (callbackTarget is CardSettingFragment) {
            callbackTarget.handleCardListLoaded(item.cast(), position)
        } else if (callbackTarget is GiftSettingFragment) {
            callbackTarget.onUseResult(item.cast(), position)
        }
    }
}
