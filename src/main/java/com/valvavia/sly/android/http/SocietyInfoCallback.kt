/*
 * Hands society info to one of three society screens. SocietyMainActivity and ClubSettingActivity
 * use showShareDialog, while ClubMemberActivity uses shareSociety.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubMemberActivity
import com.valvavia.sly.android.activity.society.ClubSettingActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity

class SocietyInfoCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        // The checks run in order and the first match wins. Unmatched or null targets drop the
        // response.
        if (target is SocietyMainActivity) {
            (target as SocietyMainActivity).showShareDialog(item)
        } else if (target is ClubMemberActivity) {
            (target as ClubMemberActivity).shareSociety(item)
        } else if (target is ClubSettingActivity) {
            (target as ClubSettingActivity).showShareDialog(item)
        }
    }

}
