/*
 * Passes a fetched draft to PublishDiscussActivity together with sourceType. Because sourceType is
 * also the request tag, the activity receives the same value it supplied when the request started.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.bean.community.post.DraftItemBean

class DraftItemHandler(
    callbackTarget: CallbackTarget?,
    val sourceType: Int
) : JsonResponseCallback<ResponseItem<DraftItemBean>>(callbackTarget, sourceType) {
    override fun onSuccess(
        response: ResponseItem<DraftItemBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? PublishDiscussActivity)?.onDraftResult(response, sourceType)
    }
}
