/*
 * Finishes a purchase, gift or invite flow once the server confirms it. Every detail of the order
 * is captured when the callback is built, so the success handler can replay them to whichever
 * component started the request. Different targets need different slices of that data, and some
 * need none.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.InviteFriendshipPopup
import com.valvavia.sly.android.fragment.outfit.BaseOutfitFragment
import com.valvavia.sly.android.helper.SendGiftHelper

/**
 * All order details are held for the callback's lifetime. Only some branches read each one: for
 * example, payType reaches the pay helper alone, while remark and userIds go to the room activity
 * and the gift helper.
 */
class GoodsPurchaseCallback(
    view: CallbackTarget,
    private val requestCode: Int,
    private val payType: Int,
    private val paymentKey: String,
    private val amount: Int,
    private val goodsDetail: GoodsDetailBean,
    private val quantity: Int,
    private val extraCount: Int,
    private val remark: String,
    private val userIds: List<Long>,
    private val goods: SectionGoodBean.GoodsBean
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        // The room activity gets the stored order but not the server reply. The gift screen gets
        // the reply plus the goods. Both invite targets get neither. The gift helper gets the
        // reply together with every stored field. The branch order decides which handler runs when
        // a target matches more than one type.
        when (view) {
            is NativePayHelper -> view.handleGamePayResult(item, payType, requestCode)
            is BaseRoomActivity -> view.updatePaymentGoods(
                paymentKey,
                amount,
                goodsDetail,
                quantity,
                extraCount,
                remark,
                userIds
            )

            is BaseOutfitFragment<*> -> view.onExchangeResult(item, requestCode)
            is TeamChatSendGiftActivity -> view.onGiftSendSuccess(item.cast(), goods)
            is InviteIntimacyActivity -> view.onInviteSent()
            is InviteFriendshipPopup -> view.onInviteSent()
            is SendGiftHelper -> view.updatePaymentGoods(
                item,
                goods,
                remark,
                userIds,
                paymentKey,
                amount,
                goodsDetail,
                quantity,
                extraCount
            )
        }
    }
}
