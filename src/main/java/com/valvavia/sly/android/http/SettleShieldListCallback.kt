package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.helper.GameSettleHelper

/** The users the signed-in user shields, for the result panel of a party game. */
class SettleShieldListCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<ShieldListBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<ShieldListBean>?, target: BaseView?) {
        if (target is GameSettleHelper) target.onShieldListResult(response)
    }
}
