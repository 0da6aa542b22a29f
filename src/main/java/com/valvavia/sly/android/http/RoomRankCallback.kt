/*
 * When the target is the room list fragment, updates the user's own rank from the returned rank
 * bean; other targets are skipped.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.room.RoomRankBean
import com.valvavia.sly.android.fragment.room.RoomListFragment

class RoomRankCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<RoomRankBean>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<RoomRankBean>?, view: CallbackTarget?) {
        if (view is RoomListFragment) {
            view.updateSelfRank(item)
        }
    }
}
