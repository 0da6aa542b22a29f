/*
 * Delivers a page of follow or fan list data to one of four list fragments, and the page number
 * doubles as the base request code. On failure, after the base handling, three of the fragments
 * are sent null for that page; ChooseFansListFragment gets no call on failure.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.fragment.ChooseFansListFragment
import com.valvavia.sly.android.fragment.FansListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment
import com.valvavia.sly.android.fragment.FollowsListFragment2
import app.base.BaseView
import okhttp3.ResponseBody
import retrofit2.Call

class FollowListCallback(
    private val target: BaseView,
    private val page: Int
) : BaseHttpCallback<ResponseItem<RoomFollowFanListBean>>(target, page) {
    override fun onSuccess(item: ResponseItem<RoomFollowFanListBean>?, baseView: BaseView?) {
        if (baseView is FollowsListFragment) {
            baseView.updateData(item, page)
        } else if (baseView is FollowsListFragment2) {
            baseView.updateData(item, page)
        } else if (baseView is FansListFragment) {
            baseView.onFansListLoaded(item)
        } else if (baseView is ChooseFansListFragment) {
            baseView.showFollows(item, page)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        // Base handling runs first, so the fragment sees null only after super.onFailure returns.
        super.onFailure(call, throwable)
        val p = target
        if (p is FollowsListFragment) {
            p.updateData<Any>(null, page)
        } else if (p is FollowsListFragment2) {
            p.updateData<Any>(null, page)
        } else if (p is FansListFragment) {
            p.onFansListLoaded(null)
        }
    }
}
