/*
 * Passes a party-room entry result to a PartyRoomListView or a BaseActivity. Failures go to
 * ApiErrorHandler under the "gameRoom" tag.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.room.RoomPartyEnterBean
import com.valvavia.sly.android.helper.ApiErrorHandler
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.view.partygametab.PartyRoomListView
import okhttp3.ResponseBody
import retrofit2.Call

class PartyRoomEnterCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<RoomPartyEnterBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<RoomPartyEnterBean>?, target: CallbackTarget?) {
        // PartyRoomListView is tested first. Any BaseActivity that is not a PartyRoomListView gets
        // onRoomPartyEnter.
        if (target is PartyRoomListView) {
            target.handleEnterResult(data)
        } else if (target is BaseActivity) {
            target.onRoomPartyEnter(data)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // super.onFailure is not called and the target is not told of the failure. Only
        // ApiErrorHandler sees the throwable.
        ApiErrorHandler.handleApiError("gameRoom", t)
    }

}
