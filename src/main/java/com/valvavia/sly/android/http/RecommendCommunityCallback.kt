/*
 * Binds a community group push response, unchanged, to the recommend community view target; any
 * other target leaves it unused.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.community.group.CommunityGroupPushBean
import com.valvavia.sly.android.view.RecommendCommunityView

class RecommendCommunityCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<CommunityGroupPushBean>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<CommunityGroupPushBean>?, target: BaseView?) {
        if (target is RecommendCommunityView) {
            target.bindData(response)
        }
    }
}
