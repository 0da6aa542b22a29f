/*
 * Handles the real-name authentication status response: it stores the derived flag in shared
 * preferences, then lets whichever screen made the request react, then calls the optional onResult
 * hook.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MineSettingListActivity
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil

class AuthStatusCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val onResult: ((ResponseItem<JsonObject>?) -> Unit)?
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        val data = item?.data
        // A missing response, data object or id_authed field all yield false, so every success
        // writes a value; for example data {"id_authed":true} stores true.
        val isAuthed = data?.get("id_authed")?.asBoolean ?: false
        SharedPreferenceUtil.setRealNameAuthStatus(isAuthed)
        when (target) {
            is MineSettingListActivity -> target.handleRealNameAuthClick(item)
            is BridgeWebViewActivity -> target.onAuthStatusResult(item)
            is MainActivity -> target.showBottomGuide()
            is HomeFragment -> target.refreshMessageState()
        }
        // Runs after the preference write and the screen dispatch, whatever the target type.
        onResult?.invoke(item)
    }
}
