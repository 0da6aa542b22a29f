/*
 * Routes a card-list response to a game-start activity, another BaseActivity or a
 * RoomGiftFragment. The type and id captured at construction are forwarded to the activities.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.fragment.room.RoomGiftFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

class MyCardListCallback2(target: CallbackTarget, requestCode: Int, val type: Int, val id: Long) :
    JsonResponseCallback<ResponseItem<MyCardListBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<MyCardListBean>?, target: CallbackTarget?) {
        // BaseStartGameActivity is tested before BaseActivity, so a target that matches both takes
        // this branch.
        if (target is BaseStartGameActivity) {
            target.handleMyCardListResponse(data, type, id)
        } else if (target is BaseActivity) {
            target.handleMyCardListResponse(data, type, id)
        } else if (target is RoomGiftFragment) {
            // The fragment receives only the response; type and id are not passed to it.
            target.onMyCardsLoaded(data)
        }
    }

}
