/*
 * Routes the result of a member-level request back to the UI component that issued it, calling
 * that component's update method with the response and the request code. On failure it sends null
 * through the same update methods. The url is used only in the failure log.
 */
package com.valvavia.sly.android.dialog.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.BaseHttpCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * target is used only to route failures. Success routing uses the view that the base callback
 * passes into onSuccess.
 */
class MemberRequestCallback(
    private val target: BaseView, private val requestCode: Int, private val url: String
) : BaseHttpCallback<ResponseItem<List<SocietyMemberLevelBean>>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<List<SocietyMemberLevelBean>>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${List::class.java}")
        // Branches are tested in order and only the first type match runs, so a component that
        // fits several types gets only the earliest branch. A view that matches none of these
        // types gets no call at all.
        when (view) {
            is VbBaseActivity<*> -> view.updateData(response, requestCode)
            is BaseSearchFragment<*> -> view.updateSearchData(response, requestCode)
            is InsertSocietyCardPopup -> view.showRecommendations(response)
            is HotSocietyView -> view.onMySocietyLoaded(response, requestCode)
            is SocietyPostBase -> view.updateMemberLevels(response, requestCode)
            is VbBaseFragment<*> -> view.updateData(response, requestCode)
            is SocietyChatFragment -> view.updateMemberLevels(response, requestCode)
            is RecommendHotSocietyView -> view.onMySocietyLoaded(response, requestCode)
            is LoadingRequestListener -> view.updateData(response, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs first, and only then is the null result dispatched.
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=${url}")
        // Only four types get a failure callback here. InsertSocietyCardPopup, HotSocietyView,
        // SocietyPostBase, SocietyChatFragment and RecommendHotSocietyView get nothing on failure
        // unless they also match one of these types.
        when (target) {
            is VbBaseActivity<*> -> target.updateData<Any>(null, requestCode)
            is BaseSearchFragment<*> -> target.updateSearchData<Any>(null, requestCode)
            is VbBaseFragment<*> -> target.updateData<Any>(null, requestCode)
            is LoadingRequestListener -> target.updateData<Any>(null, requestCode)
        }
    }
}
