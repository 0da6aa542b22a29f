/*
 * Routes the result of a POST back to a view. onSuccess picks a handler by the runtime type of the
 * view it receives and passes it the response with the stored request code. onFailure sends null
 * under that same code to the view given at construction. The friendship list screen builds this
 * callback with code 2 for an agree request, so the reply reaches that fragment's updateData. A
 * view whose type matches no branch gets nothing.
 */
package com.valvavia.sly.android.fragment.mine

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class AgreeRequestCallback(base: BaseView, requestCode: Int, url: String) : JsonResponseCallback<ResponseItem<Any>?>(base, requestCode) {

    /**
     * These copies of the constructor arguments let onFailure log the url and reach the view and
     * code, since it receives none of them as parameters.
     */
    private val requestCode = requestCode
    private val url = url
    private val base = base

    override fun onSuccess(requestData: ResponseItem<Any>?, activity: BaseView?) {
        Log.i("requestData", "onSuccess after ${Any::class.java}")
        // Branches are tried from top to bottom and the first type match wins, so a view that fits
        // several types only gets the earliest handler.
        when (activity) {
            is VbBaseActivity<*> -> activity.updateData(requestData, requestCode)
            is BaseSearchFragment<*> -> activity.updateSearchRecommendation2(requestData, requestCode)
            is InsertSocietyCardPopup -> activity.showRecommendations(requestData)
            is HotSocietyView -> activity.onMySocietyLoaded(requestData, requestCode)
            is SocietyPostBase -> activity.updateMemberLevels(requestData, requestCode)
            is VbBaseFragment<*> -> activity.updateData(requestData, requestCode)
            is SocietyChatFragment -> activity.updateMemberLevels(requestData, requestCode)
            is RecommendHotSocietyView -> activity.onMySocietyLoaded(requestData, requestCode)
            is LoadingRequestListener -> activity.updateData(requestData, requestCode)
            else -> {}
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=${url}")
        // Only four view types have a failure route, and any other view gets nothing when the
        // request fails.
        when (base) {
            is VbBaseActivity<*> -> base.updateData<Any>(null, requestCode)
            is BaseSearchFragment<*> -> base.updateSearchRecommendation2<Any>(null, requestCode)
            is VbBaseFragment<*> -> base.updateData<Any>(null, requestCode)
            is LoadingRequestListener -> base.updateData<Any>(null, requestCode)
            else -> {}
        }
    }
}
