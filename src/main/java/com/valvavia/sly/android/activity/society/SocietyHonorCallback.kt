/*
 * Delivers the society honor response to whichever screen or view made the request, chosen by that
 * object's runtime type. On success the parsed ResponseItem is passed through. On failure the base
 * handling runs first, and then a smaller set of view types receives null, which
 * SocietyHonorActivity treats as no data. The url is kept only for the failure log.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyHonorBean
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

internal class SocietyHonorCallback(
    private val view: BaseView,
    private val requestCode: Int,
    private val url: String?
) : JsonResponseCallback<ResponseItem<SocietyHonorBean>>(view, requestCode) {
    /**
     * Branches are tested in order, and only the first type that matches receives the result; a
     * view that matches none gets nothing.
     */
    override fun onSuccess(result: ResponseItem<SocietyHonorBean>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${SocietyHonorBean::class.java}")
        when (view) {
            is VbBaseActivity<*> -> {
                view.updateData(result, requestCode)
            }
            is BaseSearchFragment<*> -> {
                view.updateSearchRecommendation2(result, requestCode)
            }
            is InsertSocietyCardPopup -> {
                view.showRecommendations(result)
            }
            is HotSocietyView -> {
                view.onMySocietyLoaded(result, requestCode)
            }
            is SocietyPostBase -> {
                view.updateMemberLevels(result, requestCode)
            }
            is VbBaseFragment<*> -> {
                view.updateData(result, requestCode)
            }
            is SocietyChatFragment -> {
                view.updateMemberLevels(result, requestCode)
            }
            is RecommendHotSocietyView -> {
                view.onMySocietyLoaded(result, requestCode)
            }
            is LoadingRequestListener -> {
                view.updateData(result, requestCode)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        Log.i("requestData", "onFailure ${error?.message}, url=$url")
        // Only four kinds of view are told about the failure, each with a null result. The popup,
        // society-list, post and chat targets of onSuccess get no call here.
        when (view) {
            is VbBaseActivity<*> -> {
                view.updateData<Any>(null, requestCode)
            }
            is BaseSearchFragment<*> -> {
                view.updateSearchRecommendation2<Any>(null, requestCode)
            }
            is VbBaseFragment<*> -> {
                view.updateData<Any>(null, requestCode)
            }
            is LoadingRequestListener -> {
                view.updateData<Any?>(null, requestCode)
            }
        }
    }
}
