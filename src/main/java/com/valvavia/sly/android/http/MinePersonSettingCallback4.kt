/*
 * Success-only callback: the base class handles failures, and onSuccess, the sole override, routes
 * the reply by view type as its own comment describes, while views of any other type receive
 * nothing.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import app.base.BaseView

class MinePersonSettingCallback4(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    /**
     * MinePersonSettingActivity and AvatarSettingFragment react. The reply is passed on as it is.
     */
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is MinePersonSettingActivity) {
            baseView.onAvatarUploaded(item)
        } else if (baseView is com.valvavia.sly.android.fragment.outfit.AvatarSettingFragment) {
            baseView.onAvatarUploaded(item)
        }
    }
}
