/*
 * Delivers a request's JSON result, tagged with its request type, to the update method that
 * matches the requesting view's class. On success it dispatches on the view handed over by
 * JsonResponseCallback and casts the typed item to the shape each receiver takes. On failure it
 * dispatches on the target given to the constructor instead, and sends null with the same request
 * type. The url is used only in the failure log.
 */
package com.valvavia.sly.android.fragment

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.VisitRecordNumBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Hands the response on to whichever kind of view issued the request.
 */
class RequestDataCallback(
    private val target: BaseView,
    private val requestType: Int,
    private val url: String
) : JsonResponseCallback<ResponseItem<VisitRecordNumBean>>(target, requestType) {

    /**
     * The item is typed as VisitRecordNumBean only nominally; each receiver gets it cast to its
     * own generic shape without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(item: ResponseItem<VisitRecordNumBean>?, view: BaseView?) {
        // Always logs the VisitRecordNumBean class name, whatever the response actually holds.
        Log.i("requestData", "onSuccess after " + VisitRecordNumBean::class.java.toString())

        // Branches are tested in order and the first type match wins, so a view matching several
        // types gets only the earliest update; a view matching none gets nothing.
        when (view) {
            is VbBaseActivity<*> -> view.updateData(item as ResponseItem<Any>?, requestType)
            is BaseSearchFragment<*> -> view.updateSearchRecommendation2(item as ResponseItem<List<Any>?>?, requestType)
            is InsertSocietyCardPopup -> view.showRecommendations(item)
            is HotSocietyView -> view.onMySocietyLoaded(item as ResponseItem<Any>?, requestType)
            is SocietyPostBase -> view.updateMemberLevels(item as ResponseItem<Any>?, requestType)
            is VbBaseFragment<*> -> view.updateData(item as ResponseItem<Any>?, requestType)
            is SocietyChatFragment -> view.updateMemberLevels(item as ResponseItem<Any>?, requestType)
            is RecommendHotSocietyView -> view.onMySocietyLoaded(item as ResponseItem<Any>?, requestType)
            is LoadingRequestListener -> view.updateData(item as ResponseItem<Any>?, requestType)
        }
    }

    /**
     * Only four of the success-path types get a null update here; the popup, society views and
     * chat fragment get only the base class handling.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        // The base class failure handling runs before the views are sent their null update.
        super.onFailure(call, e)
        Log.i("requestData", "onFailure " + e?.message + ", url=" + url)
        when (target) {
            is VbBaseActivity<*> -> target.updateData<Any>(null, requestType)
            is BaseSearchFragment<*> -> target.updateSearchRecommendation2<Any>(
                null,
                requestType
            )
            is VbBaseFragment<*> -> target.updateData<Any>(null, requestType)
            is LoadingRequestListener -> target.updateData<Any>(null, requestType)
        }
    }
}
