/*
 * Forwards a birthday update response to the personal settings activity.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.http.bf.CallbackTarget

class PersonSettingCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    /**
     * The unchecked cast throws when target is null or of any other type, so only a
     * MinePersonSettingActivity may be passed.
     */
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as MinePersonSettingActivity).onUpdateBirthdayResponse(data)
    }

}
