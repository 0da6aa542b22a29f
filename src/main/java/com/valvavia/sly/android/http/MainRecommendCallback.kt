/*
 * Binds a list of recommended items to a home recommendation view, together with the section title
 * stored at construction.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.MainRecommendBean
import com.valvavia.sly.android.view.homerecommend.MainRecommendView

class MainRecommendCallback(view: CallbackTarget, requestCode: Int, private val title: String) :
    JsonResponseCallback<ResponseItem<List<MainRecommendBean?>>>(view, requestCode) {

    /**
     * The target is cast without a check, so a null target or one of another type throws instead
     * of being skipped.
     */
    override fun onSuccess(
        item: ResponseItem<List<MainRecommendBean?>>?,
        view: CallbackTarget?
    ) {
        (view as MainRecommendView).bindRecommendations(item.cast(), title)
    }
}
