/*
 * Once the server accepts the request, hands the club name given at construction back to the club
 * edit screen, which finishes with it. Nothing is read from the response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubNewEditActivity

class ClubNameCallback(
    callbackTarget: CallbackTarget,
    requestCode: Int,
    private val clubName: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is ClubNewEditActivity) {
            callbackTarget.finishWithResult(clubName)
        }
    }

}
