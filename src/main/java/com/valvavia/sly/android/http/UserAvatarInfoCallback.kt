/*
 * Passes avatar info to the personal settings activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.bean.UserAvatarInfoBean

class UserAvatarInfoCallback(mView: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<UserAvatarInfoBean>>(mView, requestCode) {
    override fun onSuccess(response: ResponseItem<UserAvatarInfoBean>?, view: BaseView?) {
        // Only MinePersonSettingActivity is handled; any other view is ignored.
        if(view is MinePersonSettingActivity){
            view.onAvatarInfoResponse(response);
        }
    }

}
