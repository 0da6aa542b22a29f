package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import app.base.BaseView

class MinePersonSettingCallback4(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    /**
     * Only MinePersonSettingActivity reacts. The reply is passed on as it is.
     */
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is MinePersonSettingActivity) {
            baseView.onAvatarUploaded(item)
        }
    }
}
