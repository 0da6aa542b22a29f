/*
 * Passes a shop outfit list and its position to a view-binding fragment when one made the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.outfit.ShopOutfitBean
import com.valvavia.sly.android.fragment.VbBaseFragment

class ShopOutfitCallback(baseView: BaseView?, private val position: Int) :
    JsonResponseCallback<ResponseItem<List<ShopOutfitBean>>>(baseView, position) {

    override fun onSuccess(item: ResponseItem<List<ShopOutfitBean>>?, baseView: BaseView?) {
        // The star projection is needed because the fragment's type argument cannot be checked at
        // runtime.
        when (baseView) {
            is VbBaseFragment<*> -> baseView.updateData(item, position)
        }
    }
}
