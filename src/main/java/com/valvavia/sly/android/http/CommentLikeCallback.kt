/*
 * Handles a successful comment like request: it first posts an event aimed at the personal page,
 * then hands the result to the screen that made the request. The position doubles as the request
 * code.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.PersonCommentFragment
import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.event.NoticeH5Event

class CommentLikeCallback(
    baseView: BaseView?, private val position: Int, private val comment: GameCommentListBean.CommentBean
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, position) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        // Posted on every success, before the view check, so it fires even when the view is null
        // or of another type.
        EventBus.getDefault().post(NoticeH5Event(PersonalPageActivity::class.java))
        // Each screen gets only what it uses: the game comment list gets comment and position, the
        // detail page only the position, the personal list only the comment.
        when (baseView) {
            is GameDetailCommentFragment -> {
                baseView.updateStarState(comment, position)
            }

            is CommentDetailActivity -> {
                baseView.refreshStarState(position)
            }

            is PersonCommentFragment -> {
                baseView.updateStarState(comment)
            }
        }
    }
}
