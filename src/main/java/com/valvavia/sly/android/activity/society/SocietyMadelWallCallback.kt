/*
 * Receives the medal wall response and passes it to whichever kind of caller made the request,
 * using that caller's own update method and echoing the request code. On success it dispatches on
 * the `view` handed in by the base callback. On failure it calls the base handler and then sends
 * null to the constructor's `caller`, but only for the four caller kinds that take a plain data
 * update.
 */
package com.valvavia.sly.android.activity.society

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMadelWallBean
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

class SocietyMadelWallCallback(
    private val caller: BaseView,
    private val requestCode: Int,
    private val url: String
) : JsonResponseCallback<ResponseItem<SocietyMadelWallBean>>(caller, requestCode) {

    /**
     * The log line pairs with the "begin" log written when the request is sent, so the two can be
     * matched.
     */
    override fun onSuccess(item: ResponseItem<SocietyMadelWallBean>?, view: BaseView?) {
        Log.i("requestData", "onSuccess after ${SocietyMadelWallBean::class.java}")
        // Branches are tested top to bottom and the first match wins, so a view matching several
        // types takes the earliest branch. A view matching none gets no callback at all.
        when (view) {
            is VbBaseActivity<*> -> {
                view.updateData(item, requestCode)
            }
            is BaseSearchFragment<*> -> {
                view.updateSearchData(item, requestCode)
            }
            is InsertSocietyCardPopup -> {
                view.showRecommendations(item)
            }
            is HotSocietyView -> {
                view.onMySocietyLoaded(item, requestCode)
            }
            is SocietyPostBase -> {
                view.updateMemberLevels(item, requestCode)
            }
            is VbBaseFragment<*> -> {
                view.updateData(item, requestCode)
            }
            is SocietyChatFragment -> {
                view.updateMemberLevels(item, requestCode)
            }
            is RecommendHotSocietyView -> {
                view.onMySocietyLoaded(item, requestCode)
            }
            is LoadingRequestListener -> {
                view.updateData(item, requestCode)
            }
        }
    }

    override fun onFailure(call : Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=${url}")
        // Popups and custom views are not told about a failure; only activities, fragments and
        // loading listeners receive the null response.
        when (caller) {
            is VbBaseActivity<*> -> {
                caller.updateData<Any>(null, requestCode)
            }
            is BaseSearchFragment<*> -> {
                caller.updateSearchData<Any>(null, requestCode)
            }
            is VbBaseFragment<*> -> {
                caller.updateData<Any>(null, requestCode)
            }
            is LoadingRequestListener -> {
                caller.updateData<Any>(null, requestCode)
            }
        }
    }
}
