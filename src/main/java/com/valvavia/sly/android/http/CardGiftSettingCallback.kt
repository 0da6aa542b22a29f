/*
 * Routes a loaded card list to one of three screens by target type. The first matching is-check
 * wins, and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.fragment.ChatGiftFragment
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment
import com.valvavia.sly.android.fragment.outfit.bag.GiftSettingFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

/**
 * requestCode is kept as a property so the two settings fragments are told which request this
 * response answers.
 */
class CardGiftSettingCallback(target: CallbackTarget,  val requestCode: Int) :
    JsonResponseCallback<ResponseItem<MyCardListBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<MyCardListBean>?, target: CallbackTarget?) {
        if (target is ChatGiftFragment) {
            // ChatGiftFragment is the only receiver that is not given the request code.
            target.onCardListLoaded(data)
        } else if (target is CardSettingFragment) {
            target.handleCardListLoaded(data, requestCode)
        } else if (target is GiftSettingFragment) {
            target.onListResponse(data, requestCode)
        }
    }

}
