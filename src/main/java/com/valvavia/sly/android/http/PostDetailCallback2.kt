/*
 * Reports a pin result to the post detail screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.PostDetailActivity

/**
 * flag is fixed when the request is made and handed back unchanged with the response.
 */
class PostDetailCallback2(target: BaseView?,requestCode: Int,val flag:Boolean):JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if(target is PostDetailActivity){
            target.handlePinResult(response,flag)
        }
    }
}
