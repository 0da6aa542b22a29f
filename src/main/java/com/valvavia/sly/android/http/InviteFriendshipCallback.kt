/*
 * Tells an InviteFriendshipPopup or an InviteIntimacyActivity that the invite was sent once the
 * request succeeds; the response body is not inspected and other targets do nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.dialog.InviteFriendshipPopup

class InviteFriendshipCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        when (target) {
            is InviteFriendshipPopup -> target.onInviteSent()
            is InviteIntimacyActivity -> target.onInviteSent()
        }
    }
}
