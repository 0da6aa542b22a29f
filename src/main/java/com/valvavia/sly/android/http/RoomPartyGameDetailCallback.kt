/*
 * Sends party game room login info to the detail fragment's quick match update. Failures get their
 * own handling instead of the base class's.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.fragment.room.RoomPartyGameDetailFragment
import com.valvavia.sly.android.helper.ApiErrorHandler
import okhttp3.ResponseBody
import retrofit2.Call

class RoomPartyGameDetailCallback(target: BaseView, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<RoomLoginInfo>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<RoomLoginInfo>?, view: BaseView?) {
        if (view is RoomPartyGameDetailFragment) {
            view.updateQuickMatch(baseResponse, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // super is not called, so only ApiErrorHandler sees the failure, under the "gameRoom" key,
        // and the fragment gets no call.
        ApiErrorHandler.handleApiError("gameRoom", t)
    }
}
