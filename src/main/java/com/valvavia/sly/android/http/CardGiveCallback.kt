/*
 * Routes the result of a card give request back to whichever caller started it. The handler is
 * chosen by the target's runtime type and, for the web view and the card setting screen, also by
 * the request code. The recipients, goods and quantity captured at construction are passed along,
 * so the caller can finish its gift flow from this one call.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.TeamChatSendGiftActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.fragment.outfit.bag.CardSettingFragment
import com.valvavia.sly.android.helper.SendGiftHelper

/**
 * 赠送卡片结果回调
 */
class CardGiveCallback(
    target: CallbackTarget?,
    private val requestCode: Int,
    private val userIds: List<Long>?,
    private val userIdText: String?,
    private val goods: SectionGoodBean.GoodsBean?,
    private val quantity: Int
) : JsonResponseCallback<ResponseItem<CardGiveBean>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<CardGiveBean>?, target: CallbackTarget?) {
        if (target is WebViewActivity) {
            // Request codes other than 0 and 1 leave this target without any call.
            if (requestCode == 0) target.onCardGiveSuccess(item.cast())
            else if (requestCode == 1) target.sendCardToUsers(item.cast(), userIds)
        } else if (target is CardSettingFragment) {
            // For code 2 the single recipient comes from userIdText: "123" becomes [123], while
            // null or non-numeric text such as "abc" gives a null list.
            if (requestCode == 0) target.handleCardFetch(item)
            else if (requestCode == 1) target.handleGiveResult(item, userIds, requestCode)
            else if (requestCode == 2) target.handleGiveResult(item, userIdText?.toLongOrNull()?.let { listOf(it) }, requestCode)
        } else if (target is BaseRoomActivity) target.sendCardGift(item, userIds, goods, quantity)
        else if (target is TeamChatSendGiftActivity) target.onCardGiftSuccess(item.cast(), goods)
        else if (target is SendGiftHelper) target.updateCardGive(item, userIds, goods, quantity)
    }
}
