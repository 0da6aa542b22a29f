/*
 * Passes the nickname-update response to MinePersonSettingActivity.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity

class MinePersonSettingCallback3(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    /**
     * Precondition: the target must be a MinePersonSettingActivity, because it is cast without a
     * check and the cast throws for any other type or null.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as MinePersonSettingActivity).onUpdateNicknameResponse(response)
    }
}
