/*
 * Feeds a personal ranking response, with the request type, to the ranking fragment, and on
 * failure hands it null with the same request type.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.society.SocietyPersonalRankingBean
import com.valvavia.sly.android.fragment.society.SocietyPersonalRankingFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyRankingCallback(private val view: BaseView, private val requestType: Int) :
    FailureAwareCallback<ResponseItem<SocietyPersonalRankingBean>>(view, requestType) {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Base failure handling runs first; the stored view is used because no target is passed
        // in.
        super.onFailure(call, t)
        if (view is SocietyPersonalRankingFragment) {
            view.updateData<Any>(null, requestType)
        }
    }

    override fun onSuccess(
        response: ResponseItem<SocietyPersonalRankingBean>?,
        target: BaseView?
    ) {
        if (target is SocietyPersonalRankingFragment) {
            target.updateData(response, requestType)
        }
    }
}
