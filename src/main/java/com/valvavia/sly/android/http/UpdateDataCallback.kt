/*
 * Forwards a JSON reply to any target that implements the data listener, on failure as well as on
 * success. On failure it sends a null item, so the listener always gets a response for its request
 * code.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import app.listener2.DataListener
import okhttp3.ResponseBody
import retrofit2.Call

class UpdateDataCallback(private val view: CallbackTarget, private val requestCode: Int) :
    ErrorAwareCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        if (view is DataListener) {
            view.updateData(item, requestCode)
        }
    }

    /**
     * The base failure handling runs first. Then `view` here is the constructor property, because
     * this method has no view parameter, unlike onSuccess, whose parameter shadows it.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        if(view is DataListener){
            view.updateData<JsonObject>(null, requestCode)
        }
    }

}
