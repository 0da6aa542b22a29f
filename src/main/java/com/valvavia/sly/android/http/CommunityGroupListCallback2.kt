/*
 * Routes a loaded community group list to whichever of five view types made the request, and logs
 * an error for any other view. The position given at construction is also passed to the base class
 * as its request code. Two of the views receive that position back alongside the reply.
 */
package com.valvavia.sly.android.http

import android.util.Log
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.dialog.InsertZoneCardPopup
import com.valvavia.sly.android.fragment.community.CommunityGroupListFragment
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment
import com.valvavia.sly.android.fragment.search.SearchGroupResultFragment
import app.base.BaseView

class CommunityGroupListCallback2(target: BaseView, private val position: Int) :
    BaseHttpCallback<ResponseItem<CommunityGroupListBean>>(target, position) {
    override fun onSuccess(item: ResponseItem<CommunityGroupListBean>?, baseView: BaseView?) {
        if (baseView is SearchGroupResultFragment) {
            baseView.updateSearchRecommendation(item, position)
        } else if (baseView is CommunityGroupListFragment) {
            baseView.updateGroupList(item, position)
        } else if (baseView is CommunityRecommendFragment) {
            baseView.bindGroupList(item)
        } else if (baseView is CommunityGroupListActivity) {
            // 社群页面
            baseView.onGroupsLoaded(item)
        } else if (baseView is InsertZoneCardPopup) {
            baseView.onSecondPageResponse(item)
        } else {
            // An unmatched view gets no data; this log line is the only trace of the call, and the
            // reply is dropped.
            Log.e("HttpUtil", "unknown baseView=$baseView on requestGroupListRecommend")
        }
    }
}
