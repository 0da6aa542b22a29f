/*
 * Delivers the recommendation list to the search activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.bean.RecommendBean

/**
 * 获取推荐
 */
class RecommendListCallback(
    view: BaseView?,
    requestCode: Int
) :
    JsonResponseCallback<ResponseItem<List<RecommendBean>>>(view, requestCode) {

    /**
     * Only SearchActivity is handled, so a response for any other view is dropped. The response
     * parameter here is declared non-null.
     */
    override fun onSuccess(response: ResponseItem<List<RecommendBean>>, view: BaseView?) {
        if (view is SearchActivity) {
            view.onRecommendLoaded(response)
        }
    }
}
