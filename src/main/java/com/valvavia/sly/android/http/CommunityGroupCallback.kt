/*
 * Delivers a group list response to a search fragment, the group list fragment or the zone card
 * popup. On failure it runs the base handling first and then passes null to the two fragments
 * only.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.dialog.InsertZoneCardPopup
import com.valvavia.sly.android.fragment.community.CommunityGroupListFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 圈子列表回调。失败时向 fragment 回传 null。
 */
class CommunityGroupCallback(
    private val view: BaseView?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<CommunityGroupListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<CommunityGroupListBean>?, view: BaseView?) {
        // Branches are checked in order, so a view that matches several types gets only the first.
        if (view is BaseSearchFragment<*>) {
            view.updateSearchData(response, requestCode)
        } else if (view is CommunityGroupListFragment) {
            view.updateGroupList(response, requestCode)
        } else if (view is InsertZoneCardPopup) {
            view.onFirstPageResponse(response, requestCode)
        }
    }

    /**
     * Uses the view field kept since construction, because this override has no view parameter.
     * InsertZoneCardPopup gets no failure notice.
     */
    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        if (view is BaseSearchFragment<*>) {
            view.updateSearchData<Any>(null, requestCode)
        } else if (view is CommunityGroupListFragment) {
            view.updateGroupList(null, requestCode)
        }
    }
}
