/*
 * Passes a sign info response and the request code from construction to SignActivity, and other
 * views get nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.bean.SignInfoBean

class SignInfoCallback(
    view: BaseView?,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<SignInfoBean>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<SignInfoBean>?, view: BaseView?) {
        if (view is SignActivity) {
            view.handleGetSignInfoResponseSuccess(response, requestCode)
        }
    }
}
