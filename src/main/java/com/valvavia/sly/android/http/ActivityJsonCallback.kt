package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity

class ActivityJsonCallback(target: CallbackTarget?, requestCode: Int, private val jsonObject: JsonObject?) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    private var authParam: String? = null
    private var faceAuth = false

    /** A face auth init: an error code goes to the error path, the answer to handleFaceAuthInit. */
    constructor(view: CallbackTarget?, requestCode: Int, authParam: String?) : this(view, requestCode, null as JsonObject?) {
        this.authParam = authParam
        faceAuth = true
    }

    /** Only the face auth form turns an error code into the error path. */
    override fun convertResponse(response: String): String =
        if (faceAuth) super.convertResponse(response) else response

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (faceAuth) {
            // authParam is kept from request time and handed back with the result for face auth init.
            if (target is SlyActivity) {
                target.handleFaceAuthInit(item, authParam)
            }
        } else if (target is BaseActivity) {
            // The jsonObject given at construction is passed along unchanged with the response for
            // the version check.
            target.checkAppVersion(item, jsonObject)
        }
    }
}
