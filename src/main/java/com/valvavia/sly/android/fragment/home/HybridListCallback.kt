/*
 * Delivers the result of a request for a RecommendHybridBean list back to the screen or view that
 * started it. On success, the callback tests the view it is handed against a chain of known types
 * and calls that type's update method. On failure, it tests the stored host against a shorter
 * chain and passes null. The request type travels with each call, so one host can tell several
 * requests apart. The url appears only in the failure log.
 */
package com.valvavia.sly.android.fragment.home

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.RecommendHybridBean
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

class HybridListCallback(private val host: BaseView, private val type: Int, val url: String) :
    BaseHttpCallback<ResponseItem<List<RecommendHybridBean>>>(host, type) {

    override fun onSuccess(item: ResponseItem<List<RecommendHybridBean>>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${List::class.java}")

        // Checks run top to bottom and the first match returns, so a view that is several of these
        // types only hears from the earliest branch. Reordering the checks changes who receives
        // the data.
        if (view is VbBaseActivity<*>) {
            view.updateData(item, type)
            return
        }

        if (view is BaseSearchFragment<*>) {
            view.updateSearchRecommendation2(item, type)
            return
        }

        if (view is InsertSocietyCardPopup) {
            view.showRecommendations(item)
            return
        }

        if (view is HotSocietyView) {
            view.onMySocietyLoaded(item, type)
            return
        }

        if (view is SocietyPostBase) {
            view.updateMemberLevels(item, type)
            return
        }

        if (view is VbBaseFragment<*>) {
            view.updateData(item, type)
            return
        }

        if (view is SocietyChatFragment) {
            view.updateMemberLevels(item, type)
            return
        }

        if (view is RecommendHotSocietyView) {
            view.onMySocietyLoaded(item, type)
            return
        }

        if (view is LoadingRequestListener) {
            view.updateData(item, type)
            return
        }
    }


    /**
     * Unlike onSuccess, this branches on the constructor host rather than a passed view. Only the
     * activity, search fragment, base fragment and listener types get a null update; other hosts
     * fall through with no call.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)

        Log.i("requestData", "onFailure ${t?.message}, url=$url")

        if (host is VbBaseActivity<*>) {
            host.updateData<List<RecommendHybridBean>>(null, type)
            return
        }

        if (host is BaseSearchFragment<*>) {
            host.updateSearchRecommendation2<List<RecommendHybridBean>>(null, type)
            return
        }

        if (host is VbBaseFragment<*>) {
            host.updateData<List<RecommendHybridBean>>(null, type)
            return
        }

        if (host is LoadingRequestListener) {
            host.updateData<List<RecommendHybridBean>>(null, type)
            return
        }

    }

}
