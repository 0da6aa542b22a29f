/*
 * Passes the gender update response to MinePersonSettingActivity.onUpdateGenderResponse.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity

class MinePersonSettingCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    /**
     * target must be a MinePersonSettingActivity, because null or another type makes the cast
     * throw.
     */
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as MinePersonSettingActivity).onUpdateGenderResponse(item)
    }

}
