/*
 * Passes a loaded list of top posts to one of three views, and the type given at construction goes
 * to two of them along with the data.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.bean.community.group.CommunityTopListBean
import com.valvavia.sly.android.fragment.community.CommunityTopFragment
import com.valvavia.sly.android.fragment.society.SocietyPostFragment

/**
 * 社区精华列表回调
 */
class CommunityTopListCallback(
    target : BaseView,
    val requestCode: Int,
    val type: Int
) : BaseHttpCallback<ResponseItem<CommunityTopListBean>?>(target, requestCode){
    override fun onSuccess(response: ResponseItem<CommunityTopListBean>?, target: BaseView?) {
        // Only SocietyPostFragment also receives requestCode, CommunityGroupActivity gets neither
        // type nor requestCode, and unmatched views ignore the result.
        when(target) {
            is CommunityTopFragment -> {
                target.onTopListLoaded(response, type)
            }
            is CommunityGroupActivity -> {
                target.bindTopPosts(response)
            }
            is SocietyPostFragment -> {
                target.updateTopList(response, type, requestCode)
            }
            else -> {}
        }
    }
}
