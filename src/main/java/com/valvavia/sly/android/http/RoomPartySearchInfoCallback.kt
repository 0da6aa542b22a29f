/*
 * Returns the RoomPartySearchInfo payload to a caller's lambda and shows API errors as toasts; the
 * requestCode is fixed at 0.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.room.RoomPartySearchInfo
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.util.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Call

class RoomPartySearchInfoCallback(view: CallbackTarget?,val callback:((RoomPartySearchInfo)->Unit)?) :JsonResponseCallback<ResponseItem<RoomPartySearchInfo>>(view, 0){
    /**
     * Only an ApiException shows its message; any other failure, or a null throwable, is dropped
     * silently, and the base failure handling is replaced.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (t is ApiException) {
            ToastUtil.showUnusualTip(t.message)
        }
    }

    override fun onSuccess(response: ResponseItem<RoomPartySearchInfo>?, target: CallbackTarget?) {
        // The lambda runs only when the target passed back is non-null and the response carries
        // data, so missing data never reaches the caller.
        if (target != null) {
            response?.let {
                it.data?.let {
                    callback?.invoke(it)
                }
            }
        }
    }
}
