/*
 * Completes a goods purchase or gift send by handing the result, plus the purchase details given
 * at construction, to whichever of three targets made the request.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.http.bf.CallbackTarget

/**
 * Every parameter after requestCode holds a detail of the purchase request. These are kept so the
 * target can act on them once the server replies.
 */
class PaymentGoodsCallback(target: CallbackTarget, requestCode: Int, val source: String, val type: Int, val goodsDetailBean: GoodsDetailBean, val quantity : Int, val payType: Int, val remark: String, val userIds: List<Long>, val goods : SectionGoodBean.GoodsBean) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is BaseRoomActivity) {
            // This branch ignores the response body and uses only the stored purchase details.
            target.updatePaymentGoods(source, type, goodsDetailBean, quantity, payType, remark, userIds)
        } else if (target is TeamChatSendGiftActivity) {
            // TeamChatSendGiftActivity receives the response after cast(), plus only the goods
            // entry.
            target.onGiftSendSuccess(data.cast(), goods)
        } else if (target is SendGiftHelper) {
            // SendGiftHelper gets both the response and every stored detail, in a different
            // argument order from the room activity branch.
            target.updatePaymentGoods(data, goods, remark, userIds, source, type, goodsDetailBean, quantity, payType)
        }
    }
}
