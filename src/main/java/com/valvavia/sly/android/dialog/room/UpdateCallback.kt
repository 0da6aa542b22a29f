/*
 * Network callback for intimate-friend data that hands the response to whichever screen or view
 * started the request. It passes along the request type so the receiver can tell calls apart.
 * Success is routed by the base given to onSuccess, failure by the target passed to the
 * constructor.
 */
package com.valvavia.sly.android.dialog.room

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.IntimateFriendsBean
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

class UpdateCallback(val target: BaseView, val type: Int, private val url: String) : BaseHttpCallback<ResponseItem<IntimateFriendsBean?>>(target, type) {
    override fun onSuccess(data: ResponseItem<IntimateFriendsBean?>?, base: BaseView?) {
        Log.i("requestData", "onSuccess after ${IntimateFriendsBean::class.java}")
        // Checks run top to bottom and only the first match is called, so a base that fits several
        // types gets the earlier handler and one that fits none gets nothing. For example, a
        // VbBaseFragment subclass never reaches the branches below it.
        if (base is VbBaseActivity<*>) {
            base.updateData(data, type)
        } else if (base is BaseSearchFragment<*>) {
            base.updateSearchRecommendation2(data, type)
        } else if (base is InsertSocietyCardPopup) {
            base.showRecommendations(data)
        } else if (base is HotSocietyView) {
            base.onMySocietyLoaded(data, type)
        } else if (base is SocietyPostBase) {
            base.updateMemberLevels(data, type)
        } else if (base is VbBaseFragment<*>) {
            base.updateData(data, type)
        } else if (base is SocietyChatFragment) {
            base.updateMemberLevels(data, type)
        } else if (base is RecommendHotSocietyView) {
            base.onMySocietyLoaded(data, type)
        } else if (base is LoadingRequestListener) {
            base.updateData(data, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs first, then the failure message and url are logged.
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=$url")
        // Only four target kinds are told of a failure, each with null data and the same type;
        // other targets get only the base handling.
        if (target is VbBaseActivity<*>) {
            (target as VbBaseActivity<*>).updateData<Any>(null, type)
        } else if (target is BaseSearchFragment<*>) {
            (target as BaseSearchFragment<*>).updateSearchRecommendation2<Any>(null, type)
        } else if (target is VbBaseFragment<*>) {
            (target as VbBaseFragment<*>).updateData<Any>(null, type)
        } else if (target is LoadingRequestListener) {
            (target as LoadingRequestListener).updateData<Any>(null, type)
        }
    }
}
