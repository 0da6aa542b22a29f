/*
 * Reports a share result to SelectVkActivity together with the share type given at construction,
 * so the activity gets both values in one call.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SelectVkActivity

class SelectVkCallback2(
        target: BaseView,
        requestCode: Int,
        private val shareType: Int
) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is SelectVkActivity) {
            view.onShareResult(baseResponse, shareType)
        }
    }

}
