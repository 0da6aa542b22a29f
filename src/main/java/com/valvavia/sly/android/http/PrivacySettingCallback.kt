/*
 * Applies loaded privacy switch data to either the main privacy settings screen or its sub-screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePrivacySettingActivity
import com.valvavia.sly.android.activity.MinePrivacySettingSubActivity

class PrivacySettingCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        target: BaseView?
    ) {
        // Each branch smart-casts to its own class before calling applyPrivacySwitchData. Any
        // other target is ignored.
        if(target is MinePrivacySettingActivity) {
            target.applyPrivacySwitchData(response)
        }else if(target is MinePrivacySettingSubActivity){
            target.applyPrivacySwitchData(response)
        }
    }
}
