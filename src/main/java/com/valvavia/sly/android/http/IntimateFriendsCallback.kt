/*
 * Hands the intimate-friends response to ViewItemIntimacy.bindFriendList.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.view.personalpage.ViewItemIntimacy

/**
 * 亲密好友列表回调
 */
class IntimateFriendsCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<IntimateFriendsBean>?>(target, type) {

    override fun onSuccess(response: ResponseItem<IntimateFriendsBean>?, target: BaseView?) {
        // A null target or one of any other type is ignored. The response may be null and is
        // passed on as it is.
        if (target is ViewItemIntimacy) {
            target.bindFriendList(response)
        }
    }
}
