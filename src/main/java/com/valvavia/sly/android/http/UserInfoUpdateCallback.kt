/*
 * Reports an intro update to the screen that made the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.activity.PersonalPageActivity

class UserInfoUpdateCallback(target: BaseView, requestCode: Int, private val intro: String) : BaseHttpCallback<ResponseItem<JsonObject?>?>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject?>?, target: BaseView?) {
        // MinePersonSettingActivity gets the response through cast(). PersonalPageActivity ignores
        // item and shows the intro fixed at construction, so it displays what was sent rather than
        // anything returned.
        when (target) {
            is MinePersonSettingActivity -> {
                (target as MinePersonSettingActivity).onUpdateIntroResponse(item.cast())
            }
            is PersonalPageActivity -> {
                (target as PersonalPageActivity).setIntroText(intro)
            }
        }
    }

}
