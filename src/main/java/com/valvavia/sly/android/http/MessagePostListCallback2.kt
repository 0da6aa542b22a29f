/*
 * Delivers a message post list response, passed through cast(), to
 * MessageCommentFragment.showReplyPostList; if the target is any other view, nothing happens.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.MessagePostListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

class MessagePostListCallback2(target: BaseView, requestType: Int) :
    BaseHttpCallback<ResponseItem<MessagePostListBean>>(target, requestType) {

    override fun onSuccess(response: ResponseItem<MessagePostListBean>?, target: BaseView?) {
        if (target is MessageCommentFragment) {
            target.showReplyPostList(response.cast())
        }
    }
}
