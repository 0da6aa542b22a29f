/*
 * Delivers the list of ChatFacePackBean items to a ChatFacePanelView through showFacePacks and
 * ignores every other target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.ChatFacePackBean
import com.valvavia.sly.android.view.ChatFacePanelView
import okhttp3.ResponseBody
import retrofit2.Call

class ChatFacePackCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<List<ChatFacePackBean>>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<List<ChatFacePackBean>>?, target: CallbackTarget?) {
        if (target is ChatFacePanelView) {
            target.showFacePacks(response)
        }
    }

    /**
     * Overriding onFailure with an empty body replaces the base class's failure handling, so the
     * panel hears nothing when the request fails.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) = Unit
}
