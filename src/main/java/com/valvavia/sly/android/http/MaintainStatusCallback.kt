/*
 * Passes a game's maintenance status to a caller-supplied lambda.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.MaintainStatusBean

/**
 * 游戏维护状态
 */
class MaintainStatusCallback(
    view: BaseView?,
    reqId: Int,
    private val callback: ((ResponseItem<MaintainStatusBean>?) -> Unit)?
) :
    JsonResponseCallback<ResponseItem<MaintainStatusBean>>(view, reqId) {

    override fun onSuccess(response: ResponseItem<MaintainStatusBean>?, view: BaseView?) {
        // The lambda runs only while the view is a GameDetailActivity, so a response for any other
        // view, or for a null view, is dropped.
        if (view is GameDetailActivity) {
            callback?.invoke(response)
        }
    }
}
