/*
 * Reports return info to a lambda on both success and failure, so the caller hears back in either
 * case.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.home.ReturnInfoBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The request id passed to the base class is fixed at 0.
 */
class ReturnInfoCallback(
    view: BaseView?,
    private val callback: ((ResponseItem<ReturnInfoBean>?) -> Unit)?
) :
    FailureAwareCallback<ResponseItem<ReturnInfoBean>>(view,0) {

    override fun onSuccess(response: ResponseItem<ReturnInfoBean>?, view: BaseView?) {
        callback?.invoke(response)
    }

    /**
     * A failure is passed on as null without calling super, which replaces the base class's own
     * failure handling. A null argument therefore means failure or an empty response.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        callback?.invoke(null)
    }
}
