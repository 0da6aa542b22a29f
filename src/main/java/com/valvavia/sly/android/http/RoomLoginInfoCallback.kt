/*
 * Handles the create room reply: success goes to a detail fragment or a PartyGameHelper, while
 * failure goes to ApiErrorHandler and then resets a PartyGameHelper.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.helper.ApiErrorHandler
import com.valvavia.sly.android.helper.PartyGameHelper
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 创建房间回调
 */
class RoomLoginInfoCallback(
    val target: BaseView,
    val requestCode: Int,
    val bundle: Bundle
) : BaseHttpCallback<ResponseItem<RoomLoginInfo?>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<RoomLoginInfo?>?, target: BaseView?) {
        when(target) {
            is RoomPartyGameDetailFragment -> {
                target.updateCreateRoom(response.cast(), requestCode)
            }
            is PartyGameHelper -> {
                // The bundle given at construction is used only here; the fragment gets
                // requestCode instead.
                target.onRoomLoginResult(response.cast(), bundle)
            }
            else -> {}
        }
    }

    /**
     * super.onFailure is not called, so only the game relay error handling and the reset run;
     * target is the constructor property, since onFailure has no view parameter.
     */
    public override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        ApiErrorHandler.handleGameRelayError(t)
        when (target) {
            is PartyGameHelper -> {
                target.resetState()
            }
            else -> {}
        }
    }
}
