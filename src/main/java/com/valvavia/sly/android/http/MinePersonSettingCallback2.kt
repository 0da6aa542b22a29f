/*
 * Passes the reply to a nickname update to the personal settings activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity

class MinePersonSettingCallback2(mView: BaseView?, r: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(mView, r) {

    /**
     * The view is cast without a check, so this callback must only be given a
     * MinePersonSettingActivity.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        (view as MinePersonSettingActivity).onUpdateNicknameResponse(response)
    }
}
