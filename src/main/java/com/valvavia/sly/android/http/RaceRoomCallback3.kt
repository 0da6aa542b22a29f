/*
 * Reports a race room notice request to RaceRoomActivity on both success and failure, with the
 * notice flag captured at request time. Failure is reported as a null item.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import okhttp3.ResponseBody
import retrofit2.Call

class RaceRoomCallback3(
    private val callbackTarget: CallbackTarget?,
    private val requestCode: Int,
    private val noticeFlag: Boolean
) : ErrorAwareCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is RaceRoomActivity) {
            target.onRaceNoticeResult(item, noticeFlag, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        // Parent failure handling runs first, then the activity is told with a null item.
        super.onFailure(call, error)
        if (callbackTarget is RaceRoomActivity) {
            callbackTarget.onRaceNoticeResult(null, noticeFlag, requestCode)
        }
    }
}
