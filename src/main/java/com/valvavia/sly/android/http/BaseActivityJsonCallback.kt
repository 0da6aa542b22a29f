/*
 * Routes a successful JSON response to one of two activity types, each receiving it through
 * onBindPhoneSuccess after cast(); other views drop it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity

/**
 * BaseActivity Json 回调
 */
class BaseActivityJsonCallback(target: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Branches are checked in order, so a view matching both types takes only the first
        // branch.
        when (target) {
            is BaseActivity -> {
                target.onBindPhoneSuccess(response.cast())
            }
            is BaseStartGameActivity -> {
                target.onBindPhoneSuccess(response.cast())
            }
            else -> {
            }
        }
    }
}
