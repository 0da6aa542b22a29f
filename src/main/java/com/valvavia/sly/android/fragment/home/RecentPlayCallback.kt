/*
 * Routes the RecentPlayBean response to the host that requested it. On success, the passed view is
 * matched as an activity first, then as a fragment, and receives updateData with the item and
 * request type. On failure, the stored host receives updateData with null instead.
 */
package com.valvavia.sly.android.fragment.home

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.BaseHttpCallback
import com.valvavia.sly.android.http.ResponseItem
import okhttp3.ResponseBody
import retrofit2.Call

class RecentPlayCallback(private val host: BaseView, private val type: Int) : BaseHttpCallback<ResponseItem<RecentPlayBean>>(host, type) {

    override fun onSuccess(item: ResponseItem<RecentPlayBean>?, view: BaseView?) {

        Log.i("requestData2", "onSuccess after ${RecentPlayBean::class.java}")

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
     * Base failure handling runs before the host is told; a host that is neither type gets no
     * update.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)

        if (host is VbBaseActivity<*>) {
            host.updateData<RecentPlayBean>(null, type)
            return
        }

        if (host is VbBaseFragment<*>) {
            host.updateData<RecentPlayBean>(null, type)
            return
        }
    }
}
