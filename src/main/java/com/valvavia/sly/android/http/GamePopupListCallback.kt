/*
 * Delivers a game popup list to the popup list helper, together with the autoShow flag chosen when
 * this callback was built.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GamePopupListBean
import com.valvavia.sly.android.helper.GamePopupListHelper

class GamePopupListCallback(
    target: CallbackTarget,
    requestId: Int,
    private val autoShow: Boolean,
) : JsonResponseCallback<ResponseItem<List<GamePopupListBean>>?>(
    target,
    requestId
) {

    override fun onSuccess(item: ResponseItem<List<GamePopupListBean>>?, callbackTarget: CallbackTarget?) {
        // Other target types are ignored, while a null item is still passed through to the helper.
        if (callbackTarget is GamePopupListHelper) {
            callbackTarget.onPopupListResponse(item, autoShow)
        }
    }
}
