/*
 * Delivers a reply list to either the comment detail screen or the reply list screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean

/**
 * requestCode is kept and passed on only to ReplyListActivity. CommentDetailActivity receives the
 * response alone.
 */
class CommentReplyListCallback(target: BaseView?,private val requestCode:Int):
    JsonResponseCallback<ResponseItem<GameCommentReplyListBean>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<GameCommentReplyListBean>?,
        target: BaseView?
    ) {
        if(target is CommentDetailActivity){
            target.handleReplyResponse(response)
        }else if(target is ReplyListActivity) {
            target.onRepliesLoaded(response, requestCode)
        }
    }
}
