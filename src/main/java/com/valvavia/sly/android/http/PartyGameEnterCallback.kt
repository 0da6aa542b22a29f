/*
 * Passes a party room entry result through cast() to PartyGameHelper, along with the bundle given
 * at construction. On failure it reports the error and resets the helper.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.helper.ApiErrorHandler
import com.valvavia.sly.android.helper.PartyGameHelper
import okhttp3.ResponseBody
import retrofit2.Call

class PartyGameEnterCallback(private val owner: BaseView, requestCode: Int, private val bundle: Bundle) : BaseHttpCallback<ResponseItem<RoomPartyEnterBean?>>(owner, requestCode) {

    override fun onSuccess(item: ResponseItem<RoomPartyEnterBean?>?, target: BaseView?) {
        if (target is PartyGameHelper) {
            (target as PartyGameHelper).onRoomPartyEnterResult(item.cast(), bundle)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        // super.onFailure is not called here. Instead the error goes to ApiErrorHandler with the
        // string "gameRelay".
        ApiErrorHandler.handleApiError("gameRelay", error)
        // resetState runs after the error is reported, and only when owner is a PartyGameHelper.
        if (owner is PartyGameHelper) {
            (owner as PartyGameHelper).resetState()
        }
    }

}
