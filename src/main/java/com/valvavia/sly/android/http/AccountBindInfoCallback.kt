/*
 * Delivers the loaded account-binding info to the account settings screen that issued the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import com.valvavia.sly.android.bean.UserOtherBindInfoBean

class AccountBindInfoCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<UserOtherBindInfoBean>>(target, requestCode) {
    /**
     * Unchecked cast: the target must be a MineAccountSettingActivity, and any other target,
     * including null, throws here.
     */
    override fun onSuccess(
        response: ResponseItem<UserOtherBindInfoBean>?,
        target: BaseView?
    ) {
        (target as MineAccountSettingActivity).onOtherBindInfoLoaded(response)
    }
}
