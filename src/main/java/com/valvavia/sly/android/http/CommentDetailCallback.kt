/*
 * Passes a comment detail response, together with the request code it was made for, to a
 * CommentDetailActivity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.CommentDetailActivity
import com.valvavia.sly.android.bean.comment.GameCommentItemBean

class CommentDetailCallback(
    target: CallbackTarget?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<GameCommentItemBean>>(target, requestCode) {
    /**
     * The hard cast throws unless the target is a non-null CommentDetailActivity.
     */
    override fun onSuccess(item: ResponseItem<GameCommentItemBean>?, target: CallbackTarget?) {
        (target as CommentDetailActivity).handleDetailResponse(item, requestCode)
    }
}
