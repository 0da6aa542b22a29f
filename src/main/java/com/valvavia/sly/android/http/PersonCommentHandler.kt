/*
 * Gives a list of game comments to PersonCommentFragment. When the target is null or of another
 * type, the safe cast yields null and nothing happens.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.comment.GameCommentListBean
import com.valvavia.sly.android.fragment.PersonCommentFragment

class PersonCommentHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<GameCommentListBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<GameCommentListBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? PersonCommentFragment)?.showComments(response)
    }
}
