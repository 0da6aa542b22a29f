package com.valvavia.sly.android.helper

import com.valvavia.sly.android.bean.room.MikeListBean

/** What GamePopupHelper asks of its game page: the seated players, the room, the Sud game's mg id and the game id. */
interface PopupCallback {
    fun getMikeList(): MutableList<MikeListBean.MikeBean>?

    fun getDdRid(): String?

    fun getMgId(): String

    fun getGameId(): String?
}
