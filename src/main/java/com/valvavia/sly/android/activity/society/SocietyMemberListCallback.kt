/*
 * Routes the result of a society-member list request to the view that started it, passing along
 * the position that identifies the request. On success it dispatches by the runtime type of the
 * view handed to onSuccess. On failure it dispatches by the view given at construction and passes
 * a null result, so receivers must handle null. Only four view types get the failure call; the
 * others receive nothing on failure.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMember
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

class SocietyMemberListCallback(
        private val mView: BaseView,
        private val position: Int,
        private val url: String
) : JsonResponseCallback<ResponseItem<List<SocietyMember>?>?>(mView, position) {
    override fun onSuccess(
            result: ResponseItem<List<SocietyMember>?>?,
            view: BaseView?
    ) {
        Log.i("requestData", "onSuccess after " + MutableList::class.java)
        // The first matching branch wins, so a view that is both a VbBaseActivity and another
        // listed type only gets updateData. A view matching no branch is ignored.
        when (view) {
            is VbBaseActivity<*> -> view.updateData(result, position)
            is BaseSearchFragment<*> -> view.updateSearchRecommendation2(result, position)
            is InsertSocietyCardPopup -> view.showRecommendations(result)
            is HotSocietyView -> view.onMySocietyLoaded(result, position)
            is SocietyPostBase -> view.updateMemberLevels(result, position)
            is VbBaseFragment<*> -> view.updateData(result, position)
            is SocietyChatFragment -> view.updateMemberLevels(result, position)
            is RecommendHotSocietyView -> view.onMySocietyLoaded(result, position)
            is LoadingRequestListener -> view.updateData(result, position)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        // The base failure handling runs before the null update is sent to the view.
        super.onFailure(call, throwable)
        Log.i("requestData", "onFailure " + throwable?.message + ", url=" + url)
        when (mView) {
            is VbBaseActivity<*> -> mView.updateData<Any>(null, position)
            is BaseSearchFragment<*> -> mView.updateSearchRecommendation2<Any>(null, position)
            is VbBaseFragment<*> -> mView.updateData<Any>(null, position)
            is LoadingRequestListener -> mView.updateData<Any>(null, position)
        }
    }
}
