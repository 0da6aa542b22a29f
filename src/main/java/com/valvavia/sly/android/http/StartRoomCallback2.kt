/*
 * Passes the reply of a room cover request to one of four room setup components. Each component
 * handles it through its own method, and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.OpenRoomFragment
import com.valvavia.sly.android.fragment.RoomSettingFragment

class StartRoomCallback2(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        // The edit popup's handler is about deleting the cover, while the other three are about
        // saving it, so the same callback covers both actions.
        when (view) {
            is StartRoomPopup -> view.onSaveCoverResult(item)
            is RoomEditPopup -> view.onCoverDeleteResult(item)
            is OpenRoomFragment -> view.onSaveCoverResponse(item)
            is RoomSettingFragment -> view.onCoverSaveResponse(item)
        }
    }
}
