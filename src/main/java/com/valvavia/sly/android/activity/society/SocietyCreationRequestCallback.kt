/*
 * Response callback for the create request that hands the parsed result back to whichever kind of
 * view started it. onSuccess tests the view against a list of types in order and calls that type's
 * update method with the response and the stored request code. Only the first matching branch
 * runs, and a view that matches none gets nothing. onFailure runs the base handling first, then
 * passes null to the four view kinds it knows, so those kinds must treat null as failure.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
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

class SocietyCreationRequestCallback(private val view: BaseView, private val requestCode: Int, private val url: String ) : JsonResponseCallback<ResponseItem<Any>>(view, requestCode) {
    /**
     * The view parameter here shadows the constructor property, so dispatch uses the view the base
     * class passes in.
     */
    override fun onSuccess(response: ResponseItem<Any>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${Any::class.java}")

        when {
            view is VbBaseActivity<*> -> view.updateData(response , requestCode)
            view is BaseSearchFragment<*> -> view.updateSearchRecommendation2(response,requestCode)
            view is InsertSocietyCardPopup -> view.showRecommendations(response)
            view is HotSocietyView -> view.onMySocietyLoaded(response, requestCode)
            view is SocietyPostBase -> view.updateMemberLevels(response, requestCode)
            view is VbBaseFragment<*> -> view.updateData(response, requestCode)
            view is SocietyChatFragment -> view.updateMemberLevels(response,requestCode)
            view is RecommendHotSocietyView -> view.onMySocietyLoaded(response, requestCode)
            view is LoadingRequestListener -> view.updateData(response,requestCode)
        }
    }

    /**
     * Uses the constructor's view. Popups and the other view kinds without a branch here are not
     * told of the failure.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)

        Log.i("requestData", "onFailure ${t?.message}, url=$url")
        when {
            view is VbBaseActivity<*> -> view.updateData<Any>(null , requestCode)
            view is BaseSearchFragment<*> -> view.updateSearchRecommendation2<Any>(null, requestCode)
            view is VbBaseFragment<*> -> view.updateData<Any>(null, requestCode)
            view is LoadingRequestListener -> view.updateData<Any>(null,requestCode)
        }
    }
}
