/*
 * Routes a reply list response to whichever of two screens made the request, and gives each only
 * the extra value it uses.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/**
 * 评论回复列表回调。
 * 兼用于 PostDetailActivity 和 ReplyListActivity 两个场景。
 */
class CommentReplyCallback2(
    view: BaseView?,
    private val requestCode: Int,
    private val listKey: String
) : JsonResponseCallback<ResponseItem<GameCommentReplyListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<GameCommentReplyListBean>?, view: BaseView?) {
        // PostDetailActivity receives listKey rather than requestCode, and any other view type
        // gets nothing.
        if (view is PostDetailActivity) {
            view.showCommentList(response, listKey)
        } else if (view is ReplyListActivity) {
            // ReplyListActivity receives requestCode, and listKey is unused on this path.
            view.onRepliesLoaded(response, requestCode)
        }
    }
}
