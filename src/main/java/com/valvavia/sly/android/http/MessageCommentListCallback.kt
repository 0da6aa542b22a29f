/*
 * Passes a comment message list response to MessageCommentFragment via showCommentList, handing
 * over item.cast(); for any other target the response is dropped without a call.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.MessageCommentListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

import app.base.BaseView

/**
 * 消息中心-获取评论消息
 */
class MessageCommentListCallback(
    target: BaseView,
    type: Int
) : BaseHttpCallback<ResponseItem<MessageCommentListBean>>(target, type) {
    override fun onSuccess(item: ResponseItem<MessageCommentListBean>?, target: BaseView?) {
        if (target is MessageCommentFragment) {
            target.showCommentList(item.cast())
        }
    }
}
