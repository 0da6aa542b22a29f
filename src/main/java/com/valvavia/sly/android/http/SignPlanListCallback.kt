/*
 * Forwards a sign plan list to SignActivity through handleSignPlan after cast(); any other view,
 * or null, leaves the response unused.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.bean.SignPlanListBean

/**
 * 签到计划列表回调
 */
class SignPlanListCallback(target: BaseView, requestCode: Int)
    : BaseHttpCallback<ResponseItem<MutableList<SignPlanListBean>>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<MutableList<SignPlanListBean>>?, target: BaseView?) {
        when (target) {
            is SignActivity -> {
                target.handleSignPlan(response.cast())
            }

            else -> {}
        }
    }
}
