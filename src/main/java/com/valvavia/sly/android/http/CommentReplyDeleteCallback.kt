/*
 * Reacts to a successful comment or reply deletion. It first broadcasts refresh events over
 * EventBus, then tells the screen that made the request which comment was removed.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.MessageCenterCommentActivityV2
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.community.MessageStaredListActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import org.greenrobot.eventbus.EventBus

class CommentReplyDeleteCallback(target: CallbackTarget?, private val requestCode: Int, private val comment: GameCommentReplyListBean.CommentBean?) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        //通知消息列表刷新
        EventBus.getDefault().post(ReplyAndCommentDeleteEvent(MessageCenterCommentActivityV2::class.java))
        // Both message lists are notified on every success, whatever the target, so they refresh
        // even when the deletion came from another screen.
        EventBus.getDefault().post(ReplyAndCommentDeleteEvent(MessageStaredListActivity::class.java))
        // A target gets a call only when the comment passed at construction is non-null. The
        // request code is forwarded to ReplyListActivity alone.
        if (target is CommentDetailActivity) {
            comment?.let { target.onReplyAdded(it) }
        } else if (target is PostDetailActivity) {
            comment?.let { target.onCommentDeleted(it) }
        } else if (target is ReplyListActivity) {
            comment?.let { target.onReplyDeleted(it, requestCode) }
        }
    }
}
