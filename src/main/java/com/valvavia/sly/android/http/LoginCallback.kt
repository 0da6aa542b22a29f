/*
 * After a successful login request, has any base activity save the returned login bean; targets
 * that are not activities are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.JYQSTLoginBean

class LoginCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JYQSTLoginBean>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JYQSTLoginBean>?, view: CallbackTarget?) {

        if (view is BaseActivity) {
            view.saveJyqstLogin(item)
        }
    }

}
