/*
 * Sends a token response to the handleTokenResponse method of the issuing screen, checking four
 * types in a fixed order. On failure, after the base handling, it dismisses the loading indicator
 * only when the stored request target is a BaseActivity. Other targets get no extra failure step.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.LoginActivity
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 按发起页分发响应，失败时关闭 BaseActivity 的加载框
 */
class LoginResultCallback(private val requestTarget: BaseView, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>?>(requestTarget, type) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Only the first matching branch runs. If one target matches several of these types, the
        // earliest check decides which handler gets the call.
        if (target is LoginActivity) {
            target.handleTokenResponse(response)
        } else if (target is MineAccountSettingActivity) {
            target.handleTokenResponse(response)
        } else if (target is BaseActivity) {
            target.handleTokenResponse(response)
        } else if (target is BaseStartGameActivity) {
            target.handleTokenResponse(response)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // requestTarget is used here because onFailure receives no target parameter.
        val target = requestTarget
        if (target is BaseActivity) {
            target.dismissLoading()
        }
    }
}
