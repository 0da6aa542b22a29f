/*
 * Delivers an uncast list of room covers to one of two popups or two fragments, matched by runtime
 * type. Each type has its own handler name, and unmatched targets or failed requests cause no call
 * here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.dialog.StartRoomPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.OpenRoomFragment
import com.valvavia.sly.android.fragment.RoomSettingFragment

class RoomCoverCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<List<CoverBean>>>(target, type) {

    override fun onSuccess(item: ResponseItem<List<CoverBean>>?, callbackTarget: CallbackTarget?) {
        // With no else branch, unlisted targets are skipped silently.
        when (callbackTarget) {
            is RoomEditPopup -> callbackTarget.updateCoverList(item)
            is StartRoomPopup -> callbackTarget.onCoverListResult(item)
            is OpenRoomFragment -> callbackTarget.updateCoverList(item)
            is RoomSettingFragment -> callbackTarget.onCoverListResponse(item)
        }
    }
}
