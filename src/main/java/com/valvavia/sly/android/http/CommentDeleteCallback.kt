/*
 * Announces a comment delete on the default EventBus, then updates the target view. The comment
 * given at construction identifies the deleted item for the fragments that need it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.MessageCenterCommentActivityV2
import com.valvavia.sly.android.activity.community.MessageStaredListActivity
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.event.ReplyAndCommentDeleteEvent
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.PersonCommentFragment
import org.greenrobot.eventbus.EventBus

class CommentDeleteCallback(
    target: BaseView,
    requestType: Int,
    private val comment: GameCommentListBean.CommentBean?
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Both events are posted before the target check, so each tagged screen hears of the
        // deletion whatever the target is.
        EventBus.getDefault().post(ReplyAndCommentDeleteEvent(MessageCenterCommentActivityV2::class.java))
        EventBus.getDefault().post(ReplyAndCommentDeleteEvent(MessageStaredListActivity::class.java))
        if (target is GameDetailCommentFragment) {
            // The !! requires a non-null comment on this path, while the person fragment branch
            // accepts null.
            target.reloadAfterReply(comment!!)
        } else if (target is CommentDetailActivity) {
            target.onDeleteSuccess()
        } else if (target is PersonCommentFragment) {
            target.removeComment(comment)
        }
    }
}
