/*
 * Passes a chat request's JSON response to P2PChatFragment when that fragment is the view, and any
 * other view drops it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.im.P2PChatFragment

class P2PChatCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is P2PChatFragment) view.onChatRequestResult(response)
    }
}
