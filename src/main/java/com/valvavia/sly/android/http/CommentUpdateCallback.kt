/*
 * Handles a successful comment update. It first asks for user info to be refreshed through the
 * default EventBus, then tells whichever of three screens made the request.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.fragment.GameDetailCommentFragment
import com.valvavia.sly.android.fragment.PersonCommentFragment
import org.greenrobot.eventbus.EventBus

class CommentUpdateCallback(
    callbackTarget: CallbackTarget, requestCode: Int,
    private val commentBean: GameCommentListBean.CommentBean?
) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        // This is posted before the type checks, so the user info request goes out on every
        // success, even when the target is null or matches none of the screens.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))

        if (callbackTarget is GameDetailCommentFragment) {
            val target: GameDetailCommentFragment = callbackTarget
            // The non-null assertion means this fragment's callback must be built with a comment
            // bean, or a NullPointerException is thrown here.
            target.onCollectedResult(commentBean!!)
        } else if (callbackTarget is CommentDetailActivity) {
            val target: CommentDetailActivity = callbackTarget
            target.onCollectSuccess()
        } else if (callbackTarget is PersonCommentFragment) {
            val target: PersonCommentFragment = callbackTarget
            target.toggleCollect(commentBean)
        }
    }

}
