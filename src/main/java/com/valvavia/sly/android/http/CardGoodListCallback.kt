/*
 * Receives the card goods list with remaining counts. It routes the list to whichever gift, props
 * or invite screen asked for it, each through its own method.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.bean.CardGoodTotalBean
import com.valvavia.sly.android.dialog.InviteFriendshipPopup
import com.valvavia.sly.android.fragment.ChatGiftFragment
import com.valvavia.sly.android.fragment.PropsBuyFragment
import com.valvavia.sly.android.fragment.room.RoomGiftFragment

class CardGoodListCallback(
    target: CallbackTarget,
    requestId: Int,
    private val position: Int
) : JsonResponseCallback<ResponseItem<List<CardGoodTotalBean>>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<List<CardGoodTotalBean>>?, target: CallbackTarget?) {
        // Only RoomGiftFragment also gets the position stored at construction, and the other
        // targets take the response alone. Targets of any other type ignore the result. The item
        // is nullable, so every receiver has to cope with null.
        when (target) {
            is RoomGiftFragment -> target.onCardGoodsLoaded(item, position)
            is ChatGiftFragment -> target.applyCardRemainCounts(item)
            is InviteIntimacyActivity -> target.onRemainLoaded(item)
            is InviteFriendshipPopup -> target.updateRemain(item)
            is PropsBuyFragment -> target.handleGoodsResponse(item)
        }
    }
}
