/*
 * Passes a gift exchange reply, together with the exchangeType fixed at construction, to
 * WebViewActivity. The view is cast unchecked, so this callback must be built for that activity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.GiftExchangeBean
import app.base.BaseView

class GiftExchangeCallback2(
    view: BaseView,
    requestCode: Int,
    private val exchangeType: Int
) : BaseHttpCallback<ResponseItem<GiftExchangeBean>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<GiftExchangeBean>?, baseView: BaseView?) {
        (baseView as WebViewActivity).onGiftExchangeResult(item.cast(), exchangeType)
    }
}
