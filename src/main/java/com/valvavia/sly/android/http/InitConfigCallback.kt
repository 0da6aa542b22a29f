/*
 * Stores the init config response's data as a string in shared preferences. Unless a memory cache
 * flag says the SDK is already set up, it then asks MainActivity to initialise it.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.util.SharedPreferenceUtil

class InitConfigCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // A null response or null data stores nothing and skips the SDK check.
        if (response == null || response.data == null) return
        val activateSdk = response.data.toString()
        SharedPreferenceUtil.setSdkActivate(activateSdk)
        // SDK 尚未初始化时由 MainActivity 完成初始化
        if (!CacheMemoryStaticUtils.get("init_ks_sdk", false)) {
            (view as MainActivity).initKsSdk()
        }
    }
}
