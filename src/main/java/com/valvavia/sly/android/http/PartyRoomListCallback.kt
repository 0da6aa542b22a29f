/*
 * Sends a cast party room list to updatePartyRoomList on either a PartyRoomListView or a
 * PartyRoomListActivity, each matched by its own branch. Any other target and any failed request
 * cause no call here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PartyRoomListActivity
import com.valvavia.sly.android.bean.game.PartyRoomListBean
import com.valvavia.sly.android.view.partygametab.PartyRoomListView

class PartyRoomListCallback(target: CallbackTarget?, type: Int) :
    JsonResponseCallback<ResponseItem<PartyRoomListBean?>?>(target, type) {

    override fun onSuccess(
        item: ResponseItem<PartyRoomListBean?>?,
        callbackTarget: CallbackTarget?
    ) {
        when (callbackTarget) {
            is PartyRoomListView -> callbackTarget.updatePartyRoomList(item.cast())
            is PartyRoomListActivity -> callbackTarget.updatePartyRoomList(item.cast())
        }
    }
}
