/*
 * Delivers the current user's own game comment to one of two screens. The test activity also gets
 * the request code, while the detail comment fragment gets only the response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.CommentTestActivity
import com.valvavia.sly.android.bean.comment.GameCommentSelfBean
import com.valvavia.sly.android.fragment.GameDetailCommentFragment

class CommentSelfCallback(
    callbackTarget: CallbackTarget,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<GameCommentSelfBean>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<GameCommentSelfBean>?,
        callbackTarget: CallbackTarget?
    ) {
        // Any other target, including null, matches neither check, so the response is dropped
        // without notice.
        if (callbackTarget is CommentTestActivity) {
            callbackTarget.onSelfCommentLoaded(response, requestCode)
        } else if (callbackTarget is GameDetailCommentFragment) {
            val target: GameDetailCommentFragment = callbackTarget
            target.updateSelfComment(response)
        }
    }

}
