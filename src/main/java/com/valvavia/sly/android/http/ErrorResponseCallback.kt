/*
 * Routes a successful error-response reply to the view that made the request. It passes along the
 * target id and request code that this callback was built with, so the view receives them with the
 * reply.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.common.game.GameHelp

/**
 * Json响应回调
 */
class ErrorResponseCallback(
    target : BaseView,
    private val requestCode: Int, // 请求码
    private val targetId: Long)
    : FailureAwareCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(responseItem: ResponseItem<JsonObject>, target: BaseView?) {
        // Targets that are neither a BaseActivity nor a GameHelp are ignored, because the when has
        // no else branch.
        when(target) {
            is BaseActivity -> {
                target.handleErrorResponse(responseItem, targetId, requestCode)
            }
            is GameHelp -> {
                target.handleErrorResponse(responseItem, targetId, requestCode)
            }
        }
    }
}
