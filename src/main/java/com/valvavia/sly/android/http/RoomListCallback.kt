/*
 * Passes a list of party play-mate entries to a RoomListFragment along with the index, which is
 * also the request code given to the base class; other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.bean.room.PartyPlayMateBean
import com.valvavia.sly.android.fragment.room.RoomListFragment

class RoomListCallback(target: CallbackTarget, private val index: Int) :
    JsonResponseCallback<ResponseItem<List<PartyPlayMateBean>>>(target, index) {

    override fun onSuccess(
        response: ResponseItem<List<PartyPlayMateBean>>?,
        target: CallbackTarget?
    ) {
        if (target is RoomListFragment) {
            target.updatePartyPlayMate(response, index)
        }
    }
}
