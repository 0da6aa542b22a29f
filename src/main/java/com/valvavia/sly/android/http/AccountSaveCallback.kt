/*
 * Turns the account data of a successful response into JSON and hands it to SharedPreferenceUtil
 * for caching. The view is never touched.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.bean.AccountPublic
import com.valvavia.sly.android.util.SharedPreferenceUtil

/**
 * 账户信息读取后保存。
 */
class AccountSaveCallback(target: BaseView?, requestCode: Int) : BaseHttpCallback<ResponseItem<AccountPublic>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<AccountPublic>?, target: BaseView?) {
        // A null response stores nothing. Only response.data is serialized, so the wrapper around
        // it is not cached.
        item?.let { response ->
            val json = GsonUtils.toJson(response.data)

            //缓存起来
            SharedPreferenceUtil.setAccountPublic(json)
        }
    }

}
