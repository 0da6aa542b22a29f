/*
 * On success, passes the JSON reply to the main activity's handler for its auth step; other
 * targets receive nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MainActivity

class MainActivityCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        if (view is MainActivity) {
            view.handleNimAuth(item)
        }
    }
}
