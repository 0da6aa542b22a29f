/*
 * This code hands a MessagePostListBean response to a MessageCommentFragment through showPostList.
 * Any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.MessagePostListBean
import com.valvavia.sly.android.fragment.community.MessageCommentFragment

class MessagePostListCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<MessagePostListBean?>?>(target, type) {
    override fun onSuccess(item: ResponseItem<MessagePostListBean?>?, target: CallbackTarget?) {
        if (target is MessageCommentFragment) {
            // Unlike the sibling callbacks, this one passes the response as received, without
            // cast().
            target.showPostList(item)
        }
    }
}
