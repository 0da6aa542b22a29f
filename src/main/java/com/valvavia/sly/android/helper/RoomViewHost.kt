package com.valvavia.sly.android.helper

import android.view.View
import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.valvavia.sly.android.view.game.SlyGameView
import com.zhangyf.gift.RewardLayout

/**
 * Host of a room screen. Every member has an empty default, so a host only
 * overrides what it provides.
 */
interface RoomViewHost {
    /**
     * Each getter returns null by default, so callers must handle a host that provides none of
     * these.
     */
    fun getMikeList(): List<MikeListBean.MikeBean>? = null

    fun getRewardLayout(): RewardLayout? = null

    fun getGiftAnimView(): GiftAnimPlayView? = null

    fun getGameView(): SlyGameView? = null

    fun getGameRoom(): GameRoomBean? = null

    fun handleJson(data: JsonObject) {}

    fun handleMessage(iMessageBean: IMessageBean) {}

    /**
     * Null by default, so callers cannot tell "nothing matched" from "not provided".
     */
    fun findViewsByIds(userIds: List<Long>?): List<View>? = null
}
