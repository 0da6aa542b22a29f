/*
 * Shows user orders on an OrderRecordsFragment by passing the cast item to showOrders.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.UserOrderBean
import com.valvavia.sly.android.fragment.OrderRecordsFragment

class UserOrderCallback(target: CallbackTarget?, type: Int) :
    JsonResponseCallback<ResponseItem<UserOrderBean>?>(target, type) {

    /**
     * The target must be an OrderRecordsFragment, because the plain as cast throws for any other
     * type or for a null target.
     */
    override fun onSuccess(
        item: ResponseItem<UserOrderBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as OrderRecordsFragment).showOrders(item.cast())
    }

}
