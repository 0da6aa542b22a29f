/*
 * Feeds an outfit list and the request type to a VbBaseFragment target of any type argument.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.outfit.ShopOutfitBean
import com.valvavia.sly.android.fragment.VbBaseFragment

class ShopOutfitListCallback(target: BaseView?, private val requestType: Int) :
    JsonResponseCallback<ResponseItem<List<ShopOutfitBean>>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<List<ShopOutfitBean>>?, target: BaseView?) {
        // A null target fails the type check, so nothing is updated.
        if (target is VbBaseFragment<*>) {
            target.updateData(response, requestType)
        }
    }
}
