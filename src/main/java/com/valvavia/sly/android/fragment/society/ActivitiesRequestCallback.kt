/*
 * Sends a society-activity reply to the object that started the request, choosing the handler by
 * the target's runtime type and passing the request code along. On failure it logs the message
 * with the url and sends null data to a smaller set of target types.
 */
package com.valvavia.sly.android.fragment.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyActivityBean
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

class ActivitiesRequestCallback(private val target: BaseView?, private val requestCode: Int, private val url: String) : JsonResponseCallback<ResponseItem<SocietyActivityBean?>?>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<SocietyActivityBean?>?, target: BaseView?) {
        Log.i("requestData","onSuccess after ${SocietyActivityBean::class.java}")
        // The first matching branch wins, so a target that is several of these types is handled
        // only by the earliest one. A target matching none gets no callback.
        when (target) {
            is VbBaseActivity<*> -> target.updateData(t, requestCode)
            is BaseSearchFragment<*> -> target.updateSearchRecommendation2(t, requestCode)
            is InsertSocietyCardPopup -> target.showRecommendations(t)
            is HotSocietyView -> target.onMySocietyLoaded(t, requestCode)
            is SocietyPostBase -> target.updateMemberLevels(t, requestCode)
            is VbBaseFragment<*> -> target.updateData(t, requestCode)
            is SocietyChatFragment -> target.updateMemberLevels(t, requestCode)
            is RecommendHotSocietyView -> target.onMySocietyLoaded(t, requestCode)
            is LoadingRequestListener -> target.updateData(t, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs before the null-data notification below.
        super.onFailure(call, t)
        Log.i("requestData","onFailure ${t?.message}, url=${url}")
        // Only activities, search fragments, VbBaseFragment and LoadingRequestListener targets
        // learn of the failure, through null data. Popups, society views and chat fragments are
        // not notified here.
        when (target) {
            is VbBaseActivity<*> -> target.updateData<Any>(null, requestCode)
            is BaseSearchFragment<*> -> target.updateSearchRecommendation2<Any>(null, requestCode)
            is VbBaseFragment<*> -> target.updateData<SocietyActivityBean>(null, requestCode)
            is LoadingRequestListener -> target.updateData<Any>(null, requestCode)
        }
    }

}
