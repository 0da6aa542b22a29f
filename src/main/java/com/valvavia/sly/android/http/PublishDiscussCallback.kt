/*
 * Hands the reply to an image upload back to the publish discussion activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.PublishDiscussActivity

/**
 * 发布讨论
 */
class PublishDiscussCallback(view: BaseView?, requestId: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestId) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // The response is forwarded whether or not it reports success; a view of any other type
        // receives nothing.
        if (view is PublishDiscussActivity) {
            view.onUploadImageResult(response)
        }
    }
}
