/*
 * Receives a JSON response holding a list of SocietyMemberLevelBean and hands it to whatever kind
 * of view started the request, chosen by its runtime type. The request code is passed back
 * unchanged, so one view can tell several requests apart. The URL is used only in the failure log.
 * Because `when` takes the first matching branch, a target that fits several types gets only the
 * earliest one. Failures reach fewer view types than successes do, and those types are given null.
 */
package com.valvavia.sly.android.fragment.community

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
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

class SocietyInteractCallback(
    private val targetView: BaseView,
    private val requestCode: Int,
    private val requestUrl: String
) : JsonResponseCallback<ResponseItem<List<SocietyMemberLevelBean>>?>(targetView, requestCode) {

    override fun onSuccess(
        t: ResponseItem<List<SocietyMemberLevelBean>>?,
        targetView: BaseView?
    ) {
        // Logs the class of List, not the response itself.
        Log.i("requestData", "onSuccess after ${List::class.java}")
        // This targetView is the parameter from the superclass, not the constructor property. A
        // null or unmatched target drops the result silently.
        when (targetView) {
            is VbBaseActivity<*> -> {
                targetView.updateData(t, requestCode)
            }
            is BaseSearchFragment<*> -> {
                targetView.updateSearchRecommendation2(t, requestCode)
            }
            is InsertSocietyCardPopup -> {
                targetView.showRecommendations(t)
            }

            is HotSocietyView -> {
                targetView.onMySocietyLoaded(t, requestCode)
            }

            is SocietyPostBase -> {
                targetView.updateMemberLevels(t, requestCode)
            }
            is VbBaseFragment<*> -> {
                targetView.updateData(t, requestCode)
            }
            is SocietyChatFragment -> {
                targetView.updateMemberLevels(t, requestCode)
            }
            is RecommendHotSocietyView -> {
                targetView.onMySocietyLoaded(t, requestCode)
            }
            is LoadingRequestListener -> {
                targetView.updateData(t, requestCode)
            }
        }
    }

    /**
     * After the superclass handling, the listed view types receive null with the same request code
     * so they can treat the request as finished with no data. Other view types get nothing.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=$requestUrl")
        when (targetView) {
            is VbBaseActivity<*> -> {
                targetView.updateData<Any>(null, requestCode)
            }
            is BaseSearchFragment<*> -> {
                targetView.updateSearchRecommendation2<Any>(null, requestCode)
            }
            is VbBaseFragment<*> -> {
                targetView.updateData<Any>(null, requestCode)
            }
            is LoadingRequestListener -> {
                targetView.updateData<Any>(null, requestCode)
            }
        }
    }
}
