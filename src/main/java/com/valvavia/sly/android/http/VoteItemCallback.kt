/*
 * Passes a loaded vote item to a CreateVoteActivity target through onVoteLoaded. Other targets
 * ignore the response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.CreateVoteActivity
import com.valvavia.sly.android.bean.community.post.VoteItemBean

class VoteItemCallback(target: CallbackTarget?, code: Int) :
        BaseHttpCallback<ResponseItem<VoteItemBean>>(target, code) {
    override fun onSuccess(data: ResponseItem<VoteItemBean>?, target: CallbackTarget?) {
        if (target is CreateVoteActivity) target.onVoteLoaded(data)
    }
}
