/*
 * Passes the follow response, uncast, to onFollowResult when the target is a TopicGroupActivity.
 * Other targets are ignored, and no failure handling is defined here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.community.TopicGroupActivity

class TopicGroupCallback2(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is TopicGroupActivity -> callbackTarget.onFollowResult(item)
        }
    }

}
