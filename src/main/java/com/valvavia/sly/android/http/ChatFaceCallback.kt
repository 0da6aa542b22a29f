/*
 * Delivers a list of chat faces to a face item view, and asks that same view to retry loading when
 * the call fails.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.ChatFaceBean
import com.valvavia.sly.android.view.ChatFaceItemView
import okhttp3.ResponseBody
import retrofit2.Call

class ChatFaceCallback(
    target: CallbackTarget,
    requestId: Int,
) : JsonResponseCallback<ResponseItem<List<ChatFaceBean?>?>?>(
    target,
    requestId
) {
    /**
     * Kept because onFailure receives no target argument but still has to reach the view that
     * started the request.
     */
    private val faceView: CallbackTarget = target

    override fun onSuccess(item: ResponseItem<List<ChatFaceBean?>?>?, callbackTarget: CallbackTarget?) {
        if (item != null) {
            item.data?.let {
                if (callbackTarget is ChatFaceItemView) {
                    // Null entries are dropped before the list is handed over; a null item or null
                    // data skips setData entirely.
                    callbackTarget.setData(it.filterNotNull())
                }
            }
        }
    }

    /**
     * Super is not called, so the retry below is the only reaction to a failure.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (faceView is ChatFaceItemView) {
            faceView.retryLoadFaces()
        }
    }
}
