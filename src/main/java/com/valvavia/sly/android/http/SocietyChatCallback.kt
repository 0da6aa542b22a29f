/*
 * Delivers a level notice response to the society chat fragment or to the society main activity.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

class SocietyChatCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // The fragment is tested before the activity, and each gets its own method. Other targets
        // are ignored.
        if (target is SocietyChatFragment) {
            target.onLevelRemind(data)
        } else if (target is SocietyMainActivity) {
            target.handleLevelMessage(data)
        }
    }

}
