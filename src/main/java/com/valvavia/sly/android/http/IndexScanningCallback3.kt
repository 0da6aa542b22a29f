/*
 * Forwards a JSON response, together with the path given at construction, to
 * IndexScanningActivity.navigateAfterLogin; other targets ignore the response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.IndexScanningActivity

class IndexScanningCallback3(target: BaseView, requestType: Int, private val path: String) :
    BaseHttpCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if(target is IndexScanningActivity){
            target.navigateAfterLogin(response, path)
        }
    }
}
