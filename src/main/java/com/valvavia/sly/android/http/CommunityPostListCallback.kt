/*
 * Passes a page of group posts, together with the request code, back to a community post view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.adapter.community.CommunityPostBase
import com.valvavia.sly.android.bean.community.group.CommunityGroupPostListBean

class CommunityPostListCallback(target: BaseView?, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<CommunityGroupPostListBean>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<CommunityGroupPostListBean>?,
        target: BaseView?
    ) {
        // The request code is stored as a field at construction and passed along with the
        // response. Any target that is not a CommunityPostBase is ignored.
        if (target is CommunityPostBase) {
            target.onGroupPostsLoaded(response, requestCode)
        }

    }
}
