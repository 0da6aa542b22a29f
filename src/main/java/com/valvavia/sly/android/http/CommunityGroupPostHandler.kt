/*
 * Dispatches a group post list page to one of three post-list targets, and also reports failures
 * to a society post list.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.adapter.community.TopicPostBase
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The target is kept as a property because onFailure receives no callback target of its own.
 */
class CommunityGroupPostHandler(
    private val target: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<CommunityGroupPostListBean>>(target, tag) {

    /**
     * Super runs first, so the base failure handling happens before the society list is given a
     * null list. The other two target types get nothing on failure.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        (target as? SocietyPostBase)?.updatePostList(null)
    }

    override fun onSuccess(
        response: ResponseItem<CommunityGroupPostListBean>?,
        callbackTarget: CallbackTarget?
    ) {
        when (callbackTarget) {
            is CommunityPostBase -> callbackTarget.onPostPageLoaded(response, requestCode)
            is SocietyPostBase -> callbackTarget.updatePostList(response)
            is TopicPostBase -> callbackTarget.updateGroupPostList(response)
        }
    }
}
