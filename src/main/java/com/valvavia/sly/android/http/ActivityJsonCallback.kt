package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity

class ActivityJsonCallback(target: BaseView, requestCode: Int, private val jsonObject: JsonObject?) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BaseActivity) {
            // The jsonObject given at construction is passed along unchanged with the response for
            // the version check.
            target.checkAppVersion(item, jsonObject)
        }
    }
}
