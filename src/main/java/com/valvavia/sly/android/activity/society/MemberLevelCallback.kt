/*
 * Routes a member-level list response to whichever host made the request by checking the host's
 * runtime type and calling that type's update method. The branches are checked in order and only
 * the first match runs, so a host fitting several types, such as a VbBaseActivity that also
 * implements LoadingRequestListener, gets only the earlier branch. On success the dispatch uses
 * the host passed in; on failure it uses the constructor's view and sends null to the four
 * updateData-style hosts only. ClubMemberActivity's loadRankList is one caller; its failure path
 * clears the level map through updateData(null).
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import app.base.BaseView as RequestHost
import okhttp3.ResponseBody
import retrofit2.Call

class MemberLevelCallback(
        private val view: RequestHost,
        private val requestId: Int,
        private val requestUrl: String
): HttpCallback<ResponseItem<List<SocietyMemberLevelBean>>>(view, requestId) {

    /**
     * The request id given at construction is passed through unchanged, so hosts can tell this
     * response apart from their other requests.
     */
    override fun onSuccess(requests: ResponseItem<List<SocietyMemberLevelBean>>?, host: RequestHost?) {
        Log.i("requestData", "onSuccess after ${List::class.java.toString()}")
        when(host) {
            is VbBaseActivity<*> -> {
                host.updateData(requests, requestId)
            }

            is BaseSearchFragment<*> -> {
                host.updateSearchRecommendation2(requests, requestId)
            }

            is InsertSocietyCardPopup ->{
                host.showRecommendations(requests)
            }

            is HotSocietyView ->{
                 host.onMySocietyLoaded(requests,requestId)
            }

            is SocietyPostBase ->{
                host.updateMemberLevels(requests, requestId)
            }

            is VbBaseFragment<*> -> {
                host.updateData(requests, requestId)
            }

            is SocietyChatFragment->{
                host.updateMemberLevels(requests, requestId)
            }

            is RecommendHotSocietyView -> {
                host.onMySocietyLoaded(requests, requestId)
            }

            is LoadingRequestListener -> {
                host.updateData(requests, requestId)
            }
        }
    }

    /**
     * The default failure handling runs first, then null is delivered; the popup, view and chat
     * hosts get nothing on failure.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=${requestUrl}")
        when(view) {
            is VbBaseActivity<*> -> {
                view.updateData<Any>(null, requestId)
            }

            is BaseSearchFragment<*> -> {
                view.updateSearchRecommendation2<Any>(null, requestId)
            }

            is VbBaseFragment<*> -> {
                view.updateData<Any>(null, requestId)
            }

            is LoadingRequestListener -> {
                view.updateData<Any>(null, requestId)
            }
        }
    }
}
