/*
 * Delivers a follow/fan list to either an AtListActivity or a ChooseFollowsListFragment. Other
 * targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.AtListActivity
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.http.bf.CallbackTarget

/**
 * keyword is held with the callback, so AtListActivity receives the keyword this request was made
 * with together with its results.
 */
class FollowFanListCallback2(target: CallbackTarget, requestCode: Int, val keyword : String) :
    JsonResponseCallback<ResponseItem<RoomFollowFanListBean>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<RoomFollowFanListBean>?, target: CallbackTarget?) {
        if (target is AtListActivity) {
            target.showFollowFanList(data, keyword)
        } else if (target is ChooseFollowsListFragment) {
            // The fragment gets only the data, not the keyword.
            target.onFollowsLoaded(data)
        }
    }

}
