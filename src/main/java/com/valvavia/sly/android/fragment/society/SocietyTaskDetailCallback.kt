/*
 * Handles the response of a list request and passes it to whichever view issued it, choosing the
 * update method by the view's runtime type. On success the framework-supplied target is checked,
 * and on failure the constructor's baseView is used instead. Failure hands null to the same update
 * methods, under the same requestCode, so the view can reset its list. The url is kept only so
 * failures can be logged with it.
 */
package com.valvavia.sly.android.fragment.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyTaskDetailBean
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

/**
 * 用 泛型 限定类型
 */
class SocietyTaskDetailCallback(
    private val baseView: BaseView,
    private val requestCode: Int,
    private val url: String,
) :
    JsonResponseCallback<ResponseItem<List<SocietyTaskDetailBean>?>>(baseView, requestCode) {
    /**
     * Types are tested top to bottom and only the first match is called, so a target matching
     * several types gets the earliest branch. A target matching none receives nothing.
     */
    override fun onSuccess(
        item: ResponseItem<List<SocietyTaskDetailBean>?>?,
        target: BaseView?
    ) {
        Log.i("requestData","onSuccess after ${List::class.java}")
        if (target is VbBaseActivity<*>) {
            target.updateData(item, requestCode)
        } else if (target is BaseSearchFragment<*>) {
            target.updateSearchRecommendation2(item, requestCode)
        } else if (target is InsertSocietyCardPopup) {
            target.showRecommendations<List<SocietyTaskDetailBean>?>(item)
        } else if (target is HotSocietyView) {
            target.onMySocietyLoaded(item, requestCode)
        } else if (target is SocietyPostBase) {
            target.updateMemberLevels(item, requestCode)
        } else if (target is VbBaseFragment<*>) {
            target.updateData(item, requestCode)
        } else if (target is SocietyChatFragment) {
            target.updateMemberLevels(item, requestCode)
        } else if (target is RecommendHotSocietyView) {
            target.onMySocietyLoaded(item, requestCode)
        } else if (target is LoadingRequestListener) {
            target.updateData(item, requestCode)
        }

    }

    /**
     * Only four view types are notified here. Any other baseView gets just the base class's
     * failure handling.
     */
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        Log.i("requestData","onFailure ${e?.message}, url=${url}")
        if (baseView is VbBaseActivity<*>) {
            // The type argument is Any because no data is passed, only null.
            baseView.updateData<Any>(null, requestCode)
        } else if (baseView is BaseSearchFragment<*>) {
            baseView.updateSearchRecommendation2<Any>(null, requestCode)
        } else if (baseView is VbBaseFragment<*>) {
            baseView.updateData<Any>(null, requestCode)
        } else if (baseView is LoadingRequestListener) {
            baseView.updateData<Any>(null,requestCode)
        }
    }

}
