/*
 * Loads a community group into TopicGroupActivity. Success passes the response; a network failure
 * passes null after the base failure handling, so the activity is called on either outcome.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import okhttp3.ResponseBody
import retrofit2.Call

class TopicGroupCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<CommunityGroup>>(target, requestCode) {

    /**
     * Held for onFailure, which has no target parameter.
     */
    private val savedTarget: CallbackTarget = target

    override fun onSuccess(response: ResponseItem<CommunityGroup>?, target: CallbackTarget?) {
        if (target is TopicGroupActivity) {
            target.onGroupLoaded(response)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val baseActivity = savedTarget
        if (baseActivity is TopicGroupActivity) {
            baseActivity.onGroupLoaded(null)
        }
    }
}
