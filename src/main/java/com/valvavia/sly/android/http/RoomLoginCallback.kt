/*
 * Delivers a room login result to a BaseActivity. On failure the parent's handling runs first,
 * then the activity receives null, so its handler must accept null on both paths.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import okhttp3.ResponseBody
import retrofit2.Call

class RoomLoginCallback(
    target: CallbackTarget,
    requestId: Int,
) : ErrorAwareCallback<ResponseItem<RoomLoginInfo>?>(
    target,
    requestId
) {
    /**
     * Held because onFailure gets no target parameter but still has to notify the activity.
     */
    private val loginTarget: CallbackTarget = target

    override fun onSuccess(item: ResponseItem<RoomLoginInfo>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is BaseActivity) {
            callbackTarget.handleRoomLoginResult(item)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Runs before the null notification, so the parent's failure handling always comes ahead
        // of the activity's.
        super.onFailure(call, t)
        if (loginTarget is BaseActivity) {
            loginTarget.handleRoomLoginResult(null)
        }
    }
}
