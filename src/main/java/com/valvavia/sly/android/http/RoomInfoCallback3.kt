/*
 * Routes an image or cover upload response to one of two popups or two fragments. Both popups use
 * onUploadImageResult, while each fragment has its own handler.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.OpenRoomFragment
import com.valvavia.sly.android.fragment.RoomSettingFragment

class RoomInfoCallback3(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // Checks run in order and stop at the first match, and other views ignore the response.
        if (view is StartRoomPopup) {
            view.onUploadImageResult(response)
        } else if (view is OpenRoomFragment) {
            view.onUploadCoverResponse(response)
        } else if (view is RoomSettingFragment) {
            view.onCoverUploadResponse(response)
        } else if (view is RoomEditPopup) {
            view.onUploadImageResult(response)
        }
    }
}
