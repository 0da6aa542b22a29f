/*
 * Forwards a loaded comment to whichever screen opens its reply list, either the message comment
 * fragment or the starred-messages activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.MessageStaredListActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

/**
 * requestCode is both given to the base class and kept here. flag, targetId and requestCode reach
 * only the MessageStaredListActivity branch.
 */
class CommentBeanCallback(target: BaseView?,private val requestCode:Int,val flag:Boolean,val targetId:Long) :
    JsonResponseCallback<ResponseItem<GameCommentReplyListBean.CommentBean>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<GameCommentReplyListBean.CommentBean>?,
        callTarget: BaseView?
    ) {
        if(callTarget is MessageCommentFragment){
            callTarget.openReplyList(response.cast())
        }else if(callTarget is MessageStaredListActivity){
            callTarget.openReplyList(response,flag,targetId,requestCode)
        }
    }
}
