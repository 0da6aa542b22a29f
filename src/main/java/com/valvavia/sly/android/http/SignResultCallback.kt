/*
 * Shows a sign-in result on SignActivity or WebViewActivity, each receiving item.cast(). Other
 * targets ignore it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.SignActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.SignSuccessBean

class SignResultCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<SignSuccessBean?>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<SignSuccessBean?>?, target: BaseView?) {
        // SignActivity is checked first, so it wins if a class fits both types.
        if (target is SignActivity) {
            (target as SignActivity).updateSignReceiveSuccess(item.cast())
        } else if (target is WebViewActivity) {
            (target as WebViewActivity).showSignInSuccess(item.cast())
        }
    }

}
