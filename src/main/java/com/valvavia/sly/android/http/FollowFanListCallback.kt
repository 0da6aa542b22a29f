/*
 * Delivers a follow or fan list response to one of five list fragments, passing along the request
 * code stored in this callback's own requestCode property.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.ChooseFollowsListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment2
import com.valvavia.sly.android.fragment.FriendsFragment

/**
 * 关注或粉丝列表回调
 */
class FollowFanListCallback(
    target : BaseView,
    val requestCode: Int
) : BaseHttpCallback<ResponseItem<RoomFollowFanListBean>?>(target, requestCode){
    /**
     * The first type the view matches wins. ChooseFollowsListFragment gets only the response; the
     * others also get requestCode. Unmatched views ignore the result.
     */
    override fun onSuccess(response: ResponseItem<RoomFollowFanListBean>?, target: BaseView?) {
        // FollowsListFragment and FollowsListFragment2 are separate branches, so a class extending
        // either one is routed by whichever matching branch comes first.
        when(target) {
            is FollowsListFragment -> {
                target.updateData(response, requestCode)
            }
            is FollowsListFragment2 -> {
                target.updateData(response, requestCode)
            }
            is FriendsFragment -> {
                // FriendsFragment receives the list through updateFollowList and
                // ChooseFansListFragment through showFollows, rather than the updateData used by
                // both FollowsListFragment variants.
                target.updateFollowList(response, requestCode)
            }
            is ChooseFansListFragment -> {
                target.showFollows(response, requestCode)
            }
            is ChooseFollowsListFragment -> {
                target.onFollowsLoaded(response)
            }
            else ->{}
        }
    }

}
