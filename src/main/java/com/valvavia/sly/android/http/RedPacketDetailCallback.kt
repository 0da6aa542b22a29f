/*
 * Passes a successful red packet detail response to RedPacketsDetailActivity. Other views ignore
 * it, and failures are left to the base class.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.RedPacketsDetailActivity
import com.valvavia.sly.android.bean.ReceiveRedDetail

class RedPacketDetailCallback(target: BaseView, requestCode: Int) :
    JsonResponseCallback<ResponseItem<ReceiveRedDetail>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<ReceiveRedDetail>?, view: BaseView?) {
        if (view is RedPacketsDetailActivity) {
            view.onRedDetailLoaded(baseResponse)
        }
    }
}
