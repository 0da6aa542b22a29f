/*
 * Passes the JSON result of a comment submission to CommentTestActivity; the unchecked cast throws
 * if the target is null or of any other type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.CommentTestActivity

class CommentTestCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(
        item: ResponseItem<JsonObject>?,
        target: CallbackTarget?
    ) {
        (target as CommentTestActivity).onCommentSubmitted(item)
    }
}
