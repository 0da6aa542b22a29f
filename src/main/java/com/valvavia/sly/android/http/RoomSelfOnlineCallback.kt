/*
 * Wraps a self-online room query. Success is forwarded to a lambda only while a target is present,
 * and failure shows a tip only for an ApiException. The parent always receives 0 as the request
 * id.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.home.RoomSelfOnlineBean
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.util.ToastHelper
import okhttp3.ResponseBody
import retrofit2.Call

class RoomSelfOnlineCallback(target: CallbackTarget, private val callback: ((ResponseItem<RoomSelfOnlineBean?>?)->Unit)?) : JsonResponseCallback<ResponseItem<RoomSelfOnlineBean?>?>(target, 0) {

    /**
     * Super is not called, so failures other than ApiException produce no visible reaction.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (t is ApiException) {
            ToastHelper.showUnusualTip(t.message)
        }
    }

    override fun onSuccess(item: ResponseItem<RoomSelfOnlineBean?>?, target: CallbackTarget?) {
        // A null target makes delivery skip, and a null callback drops the result as well.
        if (target != null) {
            callback?.invoke(item)
        }
    }
}
