/*
 * Raises the share count on a post detail screen once the server answers. The response body is
 * never read.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.PostDetailActivity

class PostDetailCallback(target: BaseView, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is PostDetailActivity) {
            view.increaseShareCount()
        }
    }
}
