/*
 * Reports the result of a prop purchase to the requesting view, choosing what to pass by the
 * view's type.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.thirdgame.dialog.PropsBuyPopup

/**
 * 购买道具回调
 */
class PropsBuyCallback(v: BaseView?, private val requestCode: Int, private val serialNo: String) : BaseHttpCallback<ResponseItem<Any>>(v, requestCode) {
    override fun onSuccess(item: ResponseItem<Any>?, v: BaseView?) {
        // Outfit fragments receive only the request code, with null instead of the response.
        // Purchase popups receive the serial number from construction along with the response.
        if (v is BaseOutfitFragment<*>) {
            v.onExchangeResult(null, requestCode)
        } else if (v is PropsBuyPopup) {
            v.onBuyResult(serialNo, item.cast())
        }
    }
}
