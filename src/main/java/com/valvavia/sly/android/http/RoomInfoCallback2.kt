/*
 * Delivers room info to one of four requesters, each through its own handler name. The response
 * parameter is non-null here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.fragment.RoomSettingFragment

class RoomInfoCallback2(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<GameRoomBean.RoomInfoBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<GameRoomBean.RoomInfoBean>, target: CallbackTarget?) {
        // First matching type wins; a target of none of these four types, or null, receives
        // nothing.
        when (target) {
            is BaseRoomActivity -> target.updateRoomInfo(response)
            is GameHelp -> target.updateRoomInfo(response)
            is RoomEditPopup -> target.onRoomInfoResult(response)
            is RoomSettingFragment -> target.onRoomInfoResponse(response)
        }
    }
}
