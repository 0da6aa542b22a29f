/*
 * Delivers the reply to a society member list request to the view that asked for it. onSuccess
 * forwards the response, with the request id stored at construction, to an update method chosen by
 * the view's runtime type. onFailure runs the base failure handling, logs the url, then sends null
 * data with the same id to the view types that accept it. In SocietyDetailActivity this reply
 * arrives under id 0x50000, where null data returns early and leaves the manager list as it was.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.util.LoadingRequestListener as HttpLoadingView
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call
import com.valvavia.sly.android.util.LoadingRequestListener

class MemberListCallback(private val baseView: BaseView?, private val requestId: Int, private val url: String) :
    JsonResponseCallback<ResponseItem<List<SocietyMember?>?>?>(baseView, requestId) {
    override fun onSuccess(
        response: ResponseItem<List<SocietyMember?>?>?,
        view: BaseView?
    ) {
        // The logged class name is only a marker; the response actually carries a list of nullable
        // SocietyMember.
        Log.i("requestData", "onSuccess after " + MutableList::class.java.toString())
        // Only the first branch whose type matches runs, so the order of the branches decides
        // where a view of several types is routed. A view matching no branch receives nothing.
        when (view) {
            is VbBaseActivity<*> -> {
                view.updateData(response, requestId)
            }
            is BaseSearchFragment<*> -> {
                view.updateSearchData(response, requestId)
            }
            is InsertSocietyCardPopup -> {
                // The popup branch receives the response without the request id.
                view.showRecommendations(response)
            }
            is HotSocietyView -> {
                view.onMySocietyLoaded(response, requestId)
            }
            is SocietyPostBase -> {
                view.updateData(response, requestId)
            }
            is VbBaseFragment<*> -> {
                view.updateData(response, requestId)
            }
            is SocietyChatFragment -> {
                view.updateData(response, requestId)
            }
            is RecommendHotSocietyView -> {
                view.onMySocietyLoaded(response, requestId)
            }
            is HttpLoadingView -> {
                view.updateData(response, requestId)
            }
            is LoadingRequestListener -> {
                view.updateData(response, requestId)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // Base failure handling comes first, then the log with the url, then the null update.
        super.onFailure(call, t)
        Log.i("requestData", "onFailure " + t?.message + ", url=" + url)
        // Uses the constructor's view because onFailure gets none. Only the types listed here are
        // told about the failure, each through its update method with null data and the stored
        // request id.
        when (baseView) {
            is VbBaseActivity<*> -> {
                baseView.updateData<Any>(null, requestId)
            }
            is BaseSearchFragment<*> -> {
                baseView.updateSearchData<Any>(null, requestId)
            }
            is VbBaseFragment<*> -> {
                baseView.updateData<Any>(null, requestId)
            }
            is HttpLoadingView -> {
                baseView.updateData<Any>(null, requestId)
            }
            is LoadingRequestListener -> {
                baseView.updateData<Any>(null, requestId)
            }
        }
    }
}
