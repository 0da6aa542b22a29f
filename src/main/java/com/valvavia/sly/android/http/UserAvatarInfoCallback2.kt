/*
 * Gives avatar info to MinePersonSettingActivity.onAvatarInfoResponse.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.bean.UserAvatarInfoBean

/**
 * MinePersonSettingActivity 的头像信息回调
 */
class UserAvatarInfoCallback2(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<UserAvatarInfoBean>?>(target, type) {

    override fun onSuccess(response: ResponseItem<UserAvatarInfoBean>?, target: BaseView?) {
        // The response, possibly null, goes through unchanged. Other targets are skipped, and
        // failure handling is left to JsonResponseCallback.
        if (target is MinePersonSettingActivity) {
            target.onAvatarInfoResponse(response)
        }
    }
}
