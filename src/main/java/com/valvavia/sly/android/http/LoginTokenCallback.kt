/*
 * Completes a token login. The response goes to the matching activity, and the access_token from
 * its data is saved to preferences. A failure dismisses a BaseActivity's second loading dialog.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.LoginActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil
import okhttp3.ResponseBody
import retrofit2.Call

class LoginTokenCallback(private val target: BaseView, requestCode: Int) :
        JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is BaseActivity) {
            // Inside the BaseActivity branch, a LoginActivity gets the password strength check
            // instead of onLoginSuccess.
            if (view is LoginActivity) {
                view.checkPasswordStrengthDefault(baseResponse)
            } else {
                view.onLoginSuccess(baseResponse)
            }
        } else if (view is BaseStartGameActivity) {
            view.onLoginSuccess(baseResponse)
        }

        // This runs for any view. A missing response, data or access_token key stores an empty
        // string.
        SharedPreferenceUtil.setThirdLoginToken(baseResponse?.data?.get("access_token")?.getAsString() ?: "")
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        if (target is BaseActivity) {
            target.getLoadingDialog2()?.dismiss()
        }
    }
}
