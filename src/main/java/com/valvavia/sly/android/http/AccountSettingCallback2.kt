/*
 * Delivers a successful binding-state response to MineAccountSettingActivity.onBindingStateLoaded.
 * The view is cast without a check, so a view of any other type, or a null view, throws.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MineAccountSettingActivity
import com.valvavia.sly.android.bean.BindingStateBean

class AccountSettingCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<BindingStateBean>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<BindingStateBean>?, retainedObj: BaseView?) {
        (retainedObj as MineAccountSettingActivity).onBindingStateLoaded(t)
    }
}
