/*
 * Routes a room or cover update response to whichever of four screens sent it: the start-room
 * popup, the room-edit popup, or the open-room and room-setting fragments. Each one has its own
 * handler, and targets that match none of them do nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.OpenRoomFragment
import com.valvavia.sly.android.fragment.RoomSettingFragment

class StartRoomCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        when (target) {
            is StartRoomPopup -> target.onRoomUpdated(response)
            is RoomEditPopup -> target.onCoverEditResult(response)
            is OpenRoomFragment -> target.onDeleteCoverResponse(response)
            is RoomSettingFragment -> target.onCoverDeleteResponse(response)
        }
    }
}
