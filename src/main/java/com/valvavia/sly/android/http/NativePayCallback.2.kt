package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.NativePayHelper

/**
 * 支付请求回调
 */
class NativePayCallback(v: BaseView?, private val requestCode: Int, private val orderNo: String) : BaseHttpCallback<ResponseItem<JsonObject>>(v, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, v: BaseView?) {
        // Other view types drop the result; orderNo and requestCode are handed back with it.
        if (v is NativePayHelper) {
            v.handleOrderStatus(item, orderNo, requestCode)
        }
    }
}
