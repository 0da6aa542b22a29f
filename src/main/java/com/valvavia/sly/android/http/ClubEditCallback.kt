/*
 * On a successful request, closes a club edit screen with the result code and value fixed when the
 * callback was built; other targets and the response body are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubEditActivity

class ClubEditCallback(
    view: CallbackTarget, requestCode: Int,
    private val resultCode: Int, private val resultValue: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        if (view is ClubEditActivity) {
            view.finishWithResult(resultCode, resultValue)
        }
    }
}
