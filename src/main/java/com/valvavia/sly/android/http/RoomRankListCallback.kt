/*
 * Sends a room rank list response to one of four screens, chosen by the target's type, and only
 * the popup fragment also receives the rank type and sub type stored at construction.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.RoomRankListBean
import com.valvavia.sly.android.fragment.rank.RoomLiveRankIntimateFragment
import com.valvavia.sly.android.fragment.room.RoomLiveRankPopupFragment
import com.valvavia.sly.android.fragment.room.RoomLiveRankSubTypeFragment

class RoomRankListCallback(
    target: CallbackTarget,
    requestId: Int,
    private val rankType: Int,
    private val subType: Int,
) : JsonResponseCallback<ResponseItem<RoomRankListBean>?>(target, requestId) {

    override fun onSuccess(item: ResponseItem<RoomRankListBean>?, callbackTarget: CallbackTarget?) {
        // Branches are tested in order and the first match wins, so a target that is of several of
        // these types goes to the earliest branch. A null or unrelated target matches none and is
        // ignored.
        if (callbackTarget is RoomLiveRankSubTypeFragment) {
            callbackTarget.onRankDataLoaded(item)
        } else if (callbackTarget is RoomLiveRankIntimateFragment) {
            callbackTarget.onRankDataLoaded(item)
        } else if (callbackTarget is BaseRoomActivity) {
            // The room activity takes the list through showCharmRank rather than through a load
            // callback like the fragments.
            callbackTarget.showCharmRank(item)
        } else if (callbackTarget is RoomLiveRankPopupFragment) {
            callbackTarget.bindRankData(item, rankType, subType)
        }
    }
}
