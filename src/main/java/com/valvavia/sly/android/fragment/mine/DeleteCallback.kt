/*
 * Receives the reply to the unbind POST that DeleteConfirmListener sends with request code 1,
 * parsed as a ResponseItem with an untyped payload, and hands it to whichever screen type the
 * target turns out to be. On success the parsed item goes to the update method of the first
 * matching type. On failure the base class handles the error first, and then the target gets a
 * null item with the same request code, so it can react to both outcomes through one entry point.
 */
package com.valvavia.sly.android.fragment.mine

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

class DeleteCallback(
    private val target: BaseView,
    private val requestCode: Int,
    private val url: String,
) : JsonResponseCallback<ResponseItem<Any>>(
    target, requestCode
) {
    override fun onSuccess(
        t: ResponseItem<Any>?,
        view: BaseView?
    ) {
        Log.i("requestData", "onSuccess after ${Any::class.java}")
        // Branches are tested top to bottom and only the first match runs, so a view that fits
        // more than one type gets only the earlier handler. A null view matches no branch and the
        // reply is dropped.
        if (view is VbBaseActivity<*>) {
            view.updateData(t, requestCode)
        } else if (view is BaseSearchFragment<*>) {
            view.updateSearchRecommendation2(t, requestCode)
        } else if (view is InsertSocietyCardPopup) {
            view.showRecommendations(t)
        } else if (view is HotSocietyView) {
            view.onMySocietyLoaded(t, requestCode)
        } else if (view is SocietyPostBase) {
            view.updateMemberLevels(t, requestCode)
        } else if (view is VbBaseFragment<*>) {
            view.updateData(t, requestCode)
        } else if (view is SocietyChatFragment) {
            view.updateMemberLevels(t, requestCode)
        } else if (view is RecommendHotSocietyView) {
            view.onMySocietyLoaded(t, requestCode)
        } else if (view is LoadingRequestListener){
            view.updateData(t, requestCode)
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>?,
        t: Throwable?
    ) {
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=$url")
        // Only four types are notified on failure, so a popup or view that handled success gets
        // nothing here.
        if (target is VbBaseActivity<*>) {
            target.updateData<Any>(null, requestCode)
        } else if (target is BaseSearchFragment<*>) {
            target.updateSearchRecommendation2<Any>(null, requestCode)
        } else if (target is VbBaseFragment<*>) {
            target.updateData<Any>(null, requestCode)
        } else if (target is LoadingRequestListener){
            target.updateData<Any>(null, requestCode)
        }
    }
}
