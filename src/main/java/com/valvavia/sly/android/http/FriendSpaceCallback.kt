/*
 * Passes the list of FriendSpaceBean items to a ViewRoomDrawerMenu through updateFriendSpace; a
 * null target or any other target gets nothing, and no error is raised.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.FriendSpaceBean
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu

class FriendSpaceCallback(view: CallbackTarget?, requestCode: Int) : JsonResponseCallback<ResponseItem<List<FriendSpaceBean>>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<List<FriendSpaceBean>>?, target: CallbackTarget?) {
        if (target is ViewRoomDrawerMenu) {
            target.updateFriendSpace(response)
        }
    }
}
