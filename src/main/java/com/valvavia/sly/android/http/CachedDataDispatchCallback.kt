/*
 * Stores the JSON data of a successful response through SharedPreferenceUtil, then hands the
 * response to whichever screen or manager made the request, picking the handler by the target's
 * runtime type. The tag given at construction is passed on unchanged to the activity and
 * game-manager handlers.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.fragment.RecommendFragmentV2
import com.valvavia.sly.android.util.SharedPreferenceUtil

class CachedDataDispatchCallback(
    target: CallbackTarget,
    private val requestCode: Int,
    private val tag: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // Cache the returned data before dispatching it
        val cached = response?.data?.toString()
        // Skipped when the response or its data is null, so any value stored earlier is kept; the
        // write happens for every target type, including an unmatched or null one.
        if (cached != null) {
            SharedPreferenceUtil.setThirdMarketConfig(cached)
        }
        when (target) {
            is MyFragment -> target.updateSwitches(response.cast())
            is RecommendFragmentV2 -> target.updateThirdMarketVisibility(response)
            is HomeFragment -> target.updateSwitchVisibility(response)
            is BaseActivity -> {
                // Only a WebViewActivity with request code 12299 saves user info; every other
                // BaseActivity gets the market handler.
                if (target is WebViewActivity && requestCode == 12299) {
                    target.saveUserInfo(response.cast(), tag)
                } else {
                    target.handleMarketResponse(response, tag)
                }
            }
            is BaseStartGameActivity -> target.handleMarketResponse(response, tag)
            is GameManager -> {
                target.onMarketUrlResult(response, tag)
            }
            else -> {}
        }
    }
}
