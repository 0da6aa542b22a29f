/*
 * Calls notifySocietyMakeOver on a SocietyCheckPhoneCodeActivity once the request succeeds. The
 * response body is not read, and other views ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyCheckPhoneCodeActivity

class SocietyCheckPhoneCodeCallback(target: BaseView, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is SocietyCheckPhoneCodeActivity) {
            view.notifySocietyMakeOver()
        }
    }
}
