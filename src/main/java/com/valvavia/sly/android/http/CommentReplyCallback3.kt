/*
 * Delivers the result of posting a comment reply to whichever of three screens made the request;
 * other views drop it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

/**
 * 评论回复 回调
 */
class CommentReplyCallback3(
    val target: BaseView,
    requestCode: Int,
    private val commentId: Long
) : BaseHttpCallback<ResponseItem<GameCommentReplyListBean.CommentBean?>>(target, requestCode) {
    /**
     * commentId is forwarded only to PostDetailActivity, ReplyListActivity gets the response
     * uncast, and MessageCommentFragment is only called, without the response.
     */
    override fun onSuccess(
        response: ResponseItem<GameCommentReplyListBean.CommentBean?>?,
        target: BaseView?
    ) {
        when (target) {
            is PostDetailActivity -> {
                target.onCommentPosted(response.cast(), commentId)
            }
            is ReplyListActivity -> {
                target.onReplyPosted(response)
            }
            is MessageCommentFragment -> {
                target.showReplySuccess()
            }
            else -> {}
        }
    }
}
