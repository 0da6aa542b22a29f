/*
 * Resets the applying state on the society detail screen once the request succeeds. The unchecked
 * cast throws for a null target or any other target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyDetailActivity

class SocietyDetailCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        (view as SocietyDetailActivity).resetApplyingState()
    }
}
