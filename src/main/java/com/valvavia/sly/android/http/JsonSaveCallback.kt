/*
 * Stores a response's JSON data as the youth mode dictionary in shared preferences, without
 * notifying any view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.SharedPreferenceUtil

class JsonSaveCallback(
    baseView: BaseView?, requestCode: Int,
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        // A null item or null data skips the write entirely, so no empty value is stored.
        item?.data?.let {
            SharedPreferenceUtil.setYouthModeDictionary(it.toString())
        }
    }
}
