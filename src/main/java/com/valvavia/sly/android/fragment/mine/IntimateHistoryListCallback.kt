/*
 * Delivers one page of request history to the list screen as an IntimateHistoryBean response. On
 * success an activity or fragment view gets updateData with the response and the stored code, and
 * other view types are ignored. On failure the constructor's view gets null under the same code,
 * which the fragment treats like an empty page.
 */
package com.valvavia.sly.android.fragment.mine

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.IntimateHistoryBean
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import okhttp3.ResponseBody
import retrofit2.Call

class IntimateHistoryListCallback(base: BaseView, requestCode: Int) : JsonResponseCallback<ResponseItem<IntimateHistoryBean>>(base, requestCode) {

    private val requestCode = requestCode
    private val base = base

    override fun onSuccess(
        requestData: ResponseItem<IntimateHistoryBean>?,
        activity: BaseView?
    ) {
        Log.i("requestData2", "onSuccess after ${IntimateHistoryBean::class.java}")
        when (activity) {
            is VbBaseActivity<*> -> activity.updateData(requestData, requestCode)
            is VbBaseFragment<*> -> activity.updateData(requestData, requestCode)
            else -> {}
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // Passing null lets the fragment step its page back, so the next load-more retries the
        // same page.
        when (base) {
            is VbBaseActivity<*> -> base.updateData<Any>(null, requestCode)
            is VbBaseFragment<*> -> base.updateData<Any>(null, requestCode)
            else -> {}
        }
    }
}
