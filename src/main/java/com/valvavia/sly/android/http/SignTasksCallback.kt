/*
 * Passes a sign-in task update to SignActivity or WebViewActivity, whichever issued the request.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.http.bf.CallbackTarget

class SignTasksCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<SignPlanListBean.Tasks>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<SignPlanListBean.Tasks>?, target: CallbackTarget?) {
        // SignActivity is tested first. A target of neither type drops the response.
        if (target is SignActivity) {
            target.updateSignPlanReceiveSuccess(data)
        } else if (target is WebViewActivity) {
            target.handleSignTaskUpdate(data)
        }
    }

}
