package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.thirdgame.sud.GoBangGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.CocosGameActivity
import com.valvavia.sly.android.thirdgame.valvavia.SharkGameActivity

/** A list of user ids (followed users, super managers) for the game room screen that asked. */
class UserIdListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<Long>>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<List<Long>>?, target: BaseView?) {
        when (target) {
            is SharkGameActivity -> target.onUserIdListResponse(response)
            is GoBangGameActivity -> target.onFollowListResponse(response)
            is CocosGameActivity -> target.onFriendIdsLoaded(response)
        }
    }
}
