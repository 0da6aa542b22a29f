/*
 * Pushes the party game room list into a ViewRoomDrawerMenu target for display. Responses for any
 * other target type are discarded without error.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.PartyGameRoomBean
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu

class PartyGameRoomListCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<List<PartyGameRoomBean>>>(target, code) {
    override fun onSuccess(data: ResponseItem<List<PartyGameRoomBean>>?, target: CallbackTarget?) {
        if (target is ViewRoomDrawerMenu) target.updatePartyGameRoomList(data)
    }
}
