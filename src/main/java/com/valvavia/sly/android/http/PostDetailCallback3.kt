/*
 * Dispatches a post detail response to whichever of four view types made the request; the activity
 * and fragment handlers also get the request type, while the float view gets only the response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.community.post.PostItemBean
import com.valvavia.sly.android.fragment.PostDetailFragment
import com.valvavia.sly.android.view.PostDetailFloatView

import app.base.BaseView

class PostDetailCallback3(
    target: BaseView,
    private val type: Int
) : BaseHttpCallback<ResponseItem<PostItemBean>>(target, type) {

    override fun onSuccess(item: ResponseItem<PostItemBean>?, target: BaseView?) {
        if (target is PostDetailActivity) {
            target.handlePostResponse(item, type)
        } else if (target is PublishDiscussActivity) {
            target.onPostResult(item, type)
        } else if (target is PostDetailFragment) {
            target.onPostResult(item, type)
        } else if (target is PostDetailFloatView) {
            // PostDetailFloatView receives no request type, only the response.
            target.onPostLoaded(item)
        }
    }
}
