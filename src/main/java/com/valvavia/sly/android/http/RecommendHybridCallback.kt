/*
 * Routes a recommend list response to one of three recommendation views, chosen by target type.
 * Each view receives the cast response and the section name fixed at construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.fragment.home.HotRecommendFragment
import com.valvavia.sly.android.view.homerecommend.HotRecommendView
import com.valvavia.sly.android.view.homerecommend.OperationRecommendView

class RecommendHybridCallback(target: BaseView,
                              requestType: Int,
                              private val sectionName: String) :
    BaseHttpCallback<ResponseItem<MutableList<RecommendHybridBean>>>(target, requestType) {

    /**
     * The checks run in order, so the first matching type wins, and a target of none of the three
     * types gets nothing.
     */
    override fun onSuccess(response: ResponseItem<MutableList<RecommendHybridBean>>?, target: BaseView?) {
        if (target is HotRecommendView) {
            target.showSection(response.cast(), sectionName)
        } else if(target is OperationRecommendView) {
            target.updateRecommendList(response.cast(), sectionName)
        } else if(target is HotRecommendFragment) {
            target.showRecommendList(response.cast(), sectionName)
        }
    }
}
