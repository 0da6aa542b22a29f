/*
 * Logs how many recommended post ids arrived, then passes the response and its request code to a
 * CommunityPostBase target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.adapter.community.CommunityPostBase

class RecommendPostIdListCallback(callbackTarget: CallbackTarget, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<String>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<String>>?,
        callbackTarget: CallbackTarget?
    ) {
        // Because of the ?. calls, this logs null instead of throwing when the response or its
        // data is null.
        LogUtils.d("requestGroupPostRecommendIDList onSuccess:" + response?.data?.size)
        if (callbackTarget is CommunityPostBase) {
            callbackTarget.onRecommendIdsResponse(response, requestCode)
        }
    }

}
