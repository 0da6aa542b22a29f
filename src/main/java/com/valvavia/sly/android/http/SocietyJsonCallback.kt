/*
 * Delivers society sign-in and submit replies to one of four screens; three receive the response
 * and request code, while WebViewActivity only gets an updateSocietyTaskSign call with no data.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietyPersonalHonorActivity
import com.valvavia.sly.android.fragment.society.SocietyTaskFragment

/**
 * 社团json回调
 */
class SocietyJsonCallback(target : BaseView, private val requestCode: Int)  :
    BaseHttpCallback<ResponseItem<JsonObject>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Branches are tried in order, and any other view drops the reply.
        when (target) {
            is SocietyMainActivity -> {
                target.onSignResponse(response, requestCode)
            }

            is SocietyPersonalHonorActivity -> {
                target.handleSubmitResult(response, requestCode)
            }
            is SocietyTaskFragment -> {
                target.onSignInSuccess(response, requestCode)
            }
            is WebViewActivity -> {
                target.updateSocietyTaskSign()
            }
            else -> {

            }
        }
    }
}
