/*
 * Serves two kinds of payment request for a NativePayHelper: placing a payment with a pay type, or
 * querying an order's status with an order number. The secondary constructor selects query mode by
 * setting orderNo, and that field then decides both how the raw response is converted and which
 * helper method receives the result.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.thirdgame.dialog.PropsBuyPopup

class NativePayCallback(
    target: CallbackTarget?,
    private val requestCode: Int,
    private val payType: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    /**
     * Null for payment requests; set only by the secondary constructor, which also fixes payType
     * at 0.
     */
    private var orderNo: String? = null

    /**
     * 支付请求回调: an order status query. orderNo and requestCode are handed back with the
     * answer, whatever its code.
     */
    constructor(v: CallbackTarget?, requestCode: Int, orderNo: String) : this(v, requestCode, 0) {
        this.orderNo = orderNo
    }

    /**
     * In query mode the raw text skips the parent's conversion.
     */
    override fun convertResponse(response: String): String =
        if (orderNo != null) response else super.convertResponse(response)

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // Copied to a local val so the null check smart-casts it to String.
        val orderNo = orderNo
        if (orderNo != null) {
            // Other view types drop the result.
            (target as? NativePayHelper)?.handleOrderStatus(item, orderNo, requestCode)
        } else if (requestCode == PropsBuyPopup.PAY_REQUEST_CODE) {
            (target as? NativePayHelper)?.handleGamePayResult(item, payType, requestCode)
        } else {
            (target as? NativePayHelper)?.handleGeneralPayResult(item, payType, requestCode)
        }
    }
}
