/*
 * Returns a page of hot posts to either the home view or the community fragment that requested it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.community.post.HotPostBean
import com.valvavia.sly.android.fragment.community.HotPostFragment
import com.valvavia.sly.android.view.homerecommend.HotPostView

/**
 * 获取热门帖子列表
 */
class HotPostListCallback(view: BaseView?, val page: Int) :
    JsonResponseCallback<ResponseItem<List<HotPostBean>>>(view, page) {

    /**
     * The page number is passed to the base class as the request code, and it is also kept so the
     * view is told which page arrived.
     */
    override fun onSuccess(
        response: ResponseItem<List<HotPostBean>>?,
        view: BaseView?
    ) {
        // HotPostView is checked first; a view of neither type gets nothing.
        if (view is HotPostView) {
            (view as HotPostView).updateData(response, page)
        } else if (view is HotPostFragment) {
            (view as HotPostFragment).updateData(response, page)
        }
    }

}
