package com.valvavia.sly.android.helper

import android.view.View
import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout

/** What a page gives its [SendGiftHelper]: the seats and room gifts go to, and the views gifts show in. */
interface SendGiftCallback {
    fun getMikeList(): List<MikeListBean.MikeBean>?

    fun getRoomBean(): GameRoomBean?

    fun getGiftAnimView(): GiftAnimPlayView?

    fun getRewardLayout(): RewardLayout?

    /** The seat views of [userIds], where a gift's animation lands; none by default. */
    fun getMicViews(userIds: List<Long>?): List<View?>? = null

    /** A gift's line for the page's message list. */
    fun addMessage(imMessageBean: IMessageBean) {}

    fun isFollowed(userId: Long?): Boolean = false

    /** A gift message went out; [data] is its JSON. */
    fun onGiftMessageSent(data: JsonObject) {}
}
