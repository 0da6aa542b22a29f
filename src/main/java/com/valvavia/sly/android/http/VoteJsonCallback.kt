/*
 * Passes a vote update JSON response to a CreateVoteActivity target through onVoteUpdated. Other
 * target types drop it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CreateVoteActivity

class VoteJsonCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<JsonObject>>(target, code) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is CreateVoteActivity) target.onVoteUpdated(data)
    }
}
