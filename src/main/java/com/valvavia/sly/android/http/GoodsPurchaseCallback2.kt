/*
 * Routes a goods purchase or exchange response to whichever of four requesters made it. payType
 * and goodsBean are captured when the request is built and handed back only to the handlers that
 * take them.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment

class GoodsPurchaseCallback2(
    target: CallbackTarget?,
    private val requestCode: Int,
    private val payType: Int,
    private val goodsBean: SectionGoodBean.GoodsBean
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        when (target) {
            is NativePayHelper -> {
                // Receives the payType captured with this request, plus the request code.
                target.handleGamePayResult(item, payType, requestCode)
            }
            is BaseOutfitFragment<*> -> {
                target.onExchangeResult(item, requestCode)
            }
            is TeamChatSendGiftActivity -> {
                // Gets the item in cast form together with the goods bean that was sent.
                target.onGiftSendSuccess(item.cast(), goodsBean)
            }
            is InviteIntimacyActivity -> {
                // Only the fact of success is passed; the response body is ignored.
                target.onInviteSent()
            }
        }
    }
}
