/*
 * Sends one JSON response either to BaseStartGameActivity.handleStartResult, with extra and flag,
 * or to AvatarInfoPresenter.onMuteResponse, with flag only.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.helper.AvatarInfoPresenter

class StartGameCallback(target: BaseView, requestCode: Int, private val extra: String, private val flag: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        // BaseStartGameActivity is checked first. Any other target ignores the response.
        if (target is BaseStartGameActivity) {
            target.handleStartResult(item, extra, flag)
        } else if (target is AvatarInfoPresenter) {
            target.onMuteResponse(item, flag)
        }
    }

}
