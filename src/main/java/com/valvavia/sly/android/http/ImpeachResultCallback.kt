/*
 * Reports the outcome of a society impeach or apply request to one of two activities. Success
 * passes the response, and failure passes null after the parent's failure handling, so each
 * activity is called on both paths; position goes only to MessageCenterSocietyActivity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 社团举报回调
 */
class ImpeachResultCallback(
    val target: BaseView,
    val requestCode: Int,
    private val position: Int
) : FailureAwareCallback<ResponseItem<SocietyImpeachBean>?>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<SocietyImpeachBean>?, target: BaseView?) {
        when (target) {
            is SocietyMainActivity -> {
                target.onImpeachSubmitResponse(response, requestCode)
            }
            is MessageCenterSocietyActivity -> {
                target.onApplyResponse(response, position, requestCode)
            }
            else -> {

            }
        }
    }

    /**
     * target here is this class's constructor property rather than a parameter as in onSuccess, so
     * the view given at construction is the one called.
     */
    public override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // Both branches mirror onSuccess but pass null in place of a response.
        when (target) {
            is SocietyMainActivity -> {
                target.onImpeachSubmitResponse(null, requestCode)
            }
            is MessageCenterSocietyActivity -> {
                target.onApplyResponse(null, position, requestCode)
            }
            else -> {

            }
        }
    }
}
