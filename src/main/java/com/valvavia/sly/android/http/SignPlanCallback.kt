/*
 * Accepts a sign plan list response, but onSuccess takes no action, so no view receives it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SignPlanListBean

class SignPlanCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<SignPlanListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<SignPlanListBean>?, view: BaseView?) { }
}
