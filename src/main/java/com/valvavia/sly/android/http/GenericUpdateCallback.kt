/*
 * Routes a response of any payload type to one of nine kinds of target by runtime type, passing
 * the request type to most of them. On failure it sends null to four of them. The url is kept only
 * for the failure log, and onSuccess matches the callbackTarget argument while onFailure matches
 * the stored target.
 */
package com.valvavia.sly.android.http

import android.util.Log

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView

import okhttp3.ResponseBody
import retrofit2.Call

class GenericUpdateCallback(
    private val target: CallbackTarget?,
    private val type: Int, private val url: String?,
) :
    JsonResponseCallback<ResponseItem<*>>(target, type) {

    override fun onSuccess(item: ResponseItem<*>?, callbackTarget: CallbackTarget?) {
        Log.i("requestData", "onSuccess after ${Any::class.java}")
        // Branches are tried top to bottom, so a target matching two types gets only the first.
        // For example, a target that is both a BaseSearchFragment and a VbBaseFragment receives
        // updateSearchRecommendation2, not updateData. InsertSocietyCardPopup is the only branch
        // that gets no type.
        when (callbackTarget) {
            is VbBaseActivity<*> -> callbackTarget.updateData(item, type)
            is BaseSearchFragment<*> ->  callbackTarget.updateSearchRecommendation2(item, type)
            is InsertSocietyCardPopup -> callbackTarget.showRecommendations(item)
            is HotSocietyView -> callbackTarget.onMySocietyLoaded(item, type)
            is SocietyPostBase -> callbackTarget.updateMemberLevels(item, type)
            is VbBaseFragment<*> -> callbackTarget.updateData(item, type)
            is SocietyChatFragment ->callbackTarget.updateMemberLevels(item, type)
            is RecommendHotSocietyView -> callbackTarget.onMySocietyLoaded(item, type)
            is LoadingRequestListener ->callbackTarget.updateData(item, type)
        }

    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        Log.i("requestData", "onFailure ${e?.message}, url=$url")
        // Only these four types hear about a failure; the popup, both society views,
        // SocietyPostBase and SocietyChatFragment get no call.
        when (target) {
            is VbBaseActivity<*> -> target.updateData<Any>(null, type)
            is BaseSearchFragment<*> ->  target.updateSearchRecommendation2<Any>(null, type)

            is VbBaseFragment<*>-> target.updateData<Any>(null, type)
            is LoadingRequestListener ->target.updateData<Any>(null, type)
        }
    }
}
