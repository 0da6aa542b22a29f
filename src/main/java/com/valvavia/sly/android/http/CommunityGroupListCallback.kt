/*
 * Fans one group-list response out to five kinds of screen or popup that request group lists, each
 * through its own handler. The search result fragment and the group list fragment also receive the
 * request code alongside the item.
 */
package com.valvavia.sly.android.http

import android.util.Log
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.community.CommunityGroupListActivity
import com.valvavia.sly.android.bean.community.group.CommunityGroupListBean
import com.valvavia.sly.android.dialog.InsertZoneCardPopup
import com.valvavia.sly.android.fragment.community.CommunityGroupListFragment
import com.valvavia.sly.android.fragment.community.CommunityRecommendFragment
import com.valvavia.sly.android.fragment.search.SearchGroupResultFragment

class CommunityGroupListCallback(
    target: CallbackTarget?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<CommunityGroupListBean>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<CommunityGroupListBean>?, target: CallbackTarget?) {
        // Branches are checked in order and the first match wins; a target of any other type,
        // including null, is only logged under the HttpUtil tag and the response is dropped.
        when (target) {
            is SearchGroupResultFragment -> target.updateSearchRecommendation(item, requestCode)
            is CommunityGroupListFragment -> target.updateGroupList(item, requestCode)
            is CommunityRecommendFragment -> target.bindGroupList(item)
            is CommunityGroupListActivity -> target.onGroupsLoaded(item)
            is InsertZoneCardPopup -> target.onSecondPageResponse(item)
            else -> Log.e("HttpUtil", "unknown baseView=$target on requestGroupListFollow")
        }
    }
}
