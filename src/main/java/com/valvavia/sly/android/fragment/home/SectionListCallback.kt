/*
 * Routes a SectionHome list response back to the requesting activity or fragment. On success, the
 * passed view is matched against VbBaseActivity, then VbBaseFragment, and the first match gets
 * updateData with the item and request type.
 */
package com.valvavia.sly.android.fragment.home

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.SectionHome
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.BaseHttpCallback
import com.valvavia.sly.android.http.ResponseItem
import okhttp3.ResponseBody
import retrofit2.Call

class SectionListCallback(private val host: BaseView, private val type: Int) : BaseHttpCallback<ResponseItem<List<SectionHome>>>(host, type) {

    override fun onSuccess(item: ResponseItem<List<SectionHome>>?, view: BaseView?) {

        Log.i("requestData2", "onSuccess after ${List::class.java}")

        if (view is VbBaseActivity<*>) {
            view.updateData(item, type)
            return
        }

        if (view is VbBaseFragment<*>) {
            view.updateData(item, type)
            return
        }
    }

    /**
     * Failure uses the stored host rather than a passed view and sends null through the same
     * updateData. Base handling runs first, and hosts of neither type are not updated.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)

        if (host is VbBaseActivity<*>) {
            host.updateData<List<SectionHome>>(null, type)
            return
        }

        if (host is VbBaseFragment<*>) {
            host.updateData<List<SectionHome>>(null, type)
            return
        }
    }
}
