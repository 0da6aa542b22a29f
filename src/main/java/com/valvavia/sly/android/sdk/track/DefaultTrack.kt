/*
 * Posts a JSON string to a reporting endpoint and logs the response body on success; the endpoint
 * is chosen again on every call from the stored environment setting.
 */
package com.valvavia.sly.android.sdk.track

import android.text.TextUtils

import app.base.HttpRequester
import app.base.BaseStringCallback as StringCallback

import com.valvavia.sly.android.sdk.http.Constant
import com.valvavia.sly.android.sdk.manager.SharedPreferencesManager

import com.valvavia.sly.android.sdk.util.LogUtils

object DefaultTrack {

    fun sendJsonObjectData(data: String?) {
        HttpRequester.post(dsspUrl, data, object : StringCallback() {
            override fun onSuccess(response: String?) {
                LogUtils.i("dssp", "onSuccess: $response")
            }
        })
    }

    private val dsspUrl: String
        get() {
            val environment = SharedPreferencesManager.getInstance().environment
            // Only the exact value "pro" selects the production URL; any other value, including
            // null, falls back to the QA URL.
            return if (TextUtils.equals(environment, "pro")) {
                Constant.PRO_DSSP_URL
            } else {
                Constant.QA_DSSP_URL
            }
        }
}
