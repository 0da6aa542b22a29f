/*
 * Handles a successful star toggle on a comment reply. It broadcasts a NoticeH5Event for the
 * personal page, then lets the comment detail, reply list or post detail screen update the comment
 * it holds.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.ReplyListActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.bean.comment.GameCommentReplyListBean
import com.valvavia.sly.android.event.NoticeH5Event
import org.greenrobot.eventbus.EventBus

class CommentReplyCallback(
    target: CallbackTarget,
    private val position: Int,
    private val comment: GameCommentReplyListBean.CommentBean
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, position) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // This is posted before the type check, so it goes out even when the target is none of the
        // three screens.
        EventBus.getDefault().post(NoticeH5Event(PersonalPageActivity::class.java))
        when (target) {
            is CommentDetailActivity -> target.onToggleStarReplySuccess(comment)
            is ReplyListActivity -> target.onStarToggled(comment, position)
            is PostDetailActivity -> target.toggleCommentStar(comment)
        }
    }
}
