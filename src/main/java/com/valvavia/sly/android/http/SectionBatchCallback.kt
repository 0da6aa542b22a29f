/*
 * Routes a section-batch response either directly into RecommendFragmentV2 or, for
 * GameRecommendView, into the lambda supplied at construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SectionBatchBean
import com.valvavia.sly.android.fragment.RecommendFragmentV2
import com.valvavia.sly.android.view.homerecommend.GameRecommendView

/**
 * RecommendFragmentV2 直接处理结果；GameRecommendView 则通过传入的 callback 通知
 */
class SectionBatchCallback(target: BaseView, type: Int, private val callback: ((ResponseItem<List<SectionBatchBean>>?) -> Unit)?) : JsonResponseCallback<ResponseItem<List<SectionBatchBean>>?>(target, type) {

    override fun onSuccess(response: ResponseItem<List<SectionBatchBean>>?, target: BaseView?) {
        if (target is RecommendFragmentV2) {
            // RecommendFragmentV2 never uses the lambda, so it may be null for that caller.
            target.updateSectionBatch(response)
        } else if (target is GameRecommendView) {
            // The view itself is never called here. If the lambda is null, nothing happens.
            callback?.invoke(response)
        }
    }
}
