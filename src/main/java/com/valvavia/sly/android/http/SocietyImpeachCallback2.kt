/*
 * Reports the start of an impeachment to SocietyMainActivity through one method on both paths,
 * with the response on success and null on failure, each with the request code.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyImpeachCallback2(
    private val view: BaseView?,
    private val requestCode: Int
) : FailureAwareCallback<ResponseItem<SocietyImpeachBean>>(view, requestCode) {

    override fun onSuccess(response: ResponseItem<SocietyImpeachBean>?, view: BaseView?) {
        if (view is SocietyMainActivity) {
            view.onImpeachStartResponse(response, requestCode)
        }
    }

    /**
     * Runs the base failure handling first, then uses the view field because this override has no
     * view parameter.
     */
    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        if (view is SocietyMainActivity) {
            view.onImpeachStartResponse(null, requestCode)
        }
    }
}
