/*
 * Converts a JSON response through cast() and forwards it to MyFragment's bag count update, and
 * other views ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.MyFragment

class MyFragmentCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is MyFragment) {
            view.updateBagCount(response.cast())
        }
    }
}
