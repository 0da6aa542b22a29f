/*
 * Hands a successful reply, nullable as received, to onLoginSuccessAlt on whichever of the two
 * activity types issued the request; any other view receives nothing, and failures are left
 * entirely to BaseHttpCallback.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import app.base.BaseView

class ActivityInfoCallback(baseView: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(baseView, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is BaseActivity) {
            baseView.onLoginSuccessAlt(item)
        } else if (baseView is BaseStartGameActivity) {
            baseView.onLoginSuccessAlt(item)
        }
    }
}
