/*
 * Hands a post image list response, which may be null, to the recent-dynamic view item that
 * requested it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.community.group.PostImageListBean
import com.valvavia.sly.android.view.personalpage.ViewItemRecentDynamic

class RecentDynamicCallback(
    target: CallbackTarget,
    requestId: Int,
) : JsonResponseCallback<ResponseItem<PostImageListBean>?>(target, requestId) {

    override fun onSuccess(
        item: ResponseItem<PostImageListBean>?,
        callbackTarget: CallbackTarget?,
    ) {
        // Any other target type, or a null target, is skipped without error.
        if (callbackTarget is ViewItemRecentDynamic) {
            callbackTarget.onDataLoaded(item)
        }
    }
}
