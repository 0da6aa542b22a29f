/*
 * Passes the member-level list from an HTTP request to whichever view asked for it, along with the
 * request's position. On success, the view handed over by the base callback is matched against a
 * chain of types and given the response. On failure, the view from the constructor gets null for
 * the same position, and the url is logged.
 */
package com.valvavia.sly.android.fragment.im

import android.util.Log
import app.base.BaseView
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.util.RequestDataHelper
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call

class MemberLevelCallback(
    private val view: BaseView,
    private val position: Int,
    private val url: String
) : JsonResponseCallback<ResponseItem<List<SocietyMemberLevelBean>>>(view,position) {

    public override fun onSuccess(
        response: ResponseItem<List<SocietyMemberLevelBean>>?,
        allView: BaseView?
    ) {
        Log.i("requestData", "onSuccess after ${MutableList::class.java}")
        // Branches are tried in order and the first matching type wins, so a view that is both a
        // VbBaseFragment and a SocietyChatFragment only reaches updateData. A view that matches no
        // type is left untouched.
        if (allView is VbBaseActivity<*>) {
            allView.updateData(response,position)
        } else if (allView is BaseSearchFragment<*>) {
            allView.updateSearchRecommendation2(response,position)
        }  else if (allView is InsertSocietyCardPopup) {
            allView.showRecommendations(response)
        } else if (allView is HotSocietyView) {
            allView.onMySocietyLoaded(response,position)
        }  else if (allView is SocietyPostBase) {
            allView.updateMemberLevels(response,position)
        } else if (allView is VbBaseFragment<*>) {
            allView.updateData(response,position)
        } else if (allView is SocietyChatFragment) {
            allView.updateMemberLevels(response,position)
        }else if (allView is RecommendHotSocietyView) {
            allView.onMySocietyLoaded(response,position)
        } else if (allView is RequestDataHelper) {
            allView.updateData(response,position)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base class handles the failure first. After that, only four view types are told,
        // with null data, so popups and the hot-society views get no failure signal.
        super.onFailure(call, t)
        Log.i("requestData", "onFailure ${t?.message}, url=${url}")
        // Matching here uses the view passed to the constructor, not the allView argument that
        // onSuccess receives.
        when (view) {
            is VbBaseActivity<*> -> {
                view.updateData(null,position)
            }
            is BaseSearchFragment<*> -> {
                view.updateSearchRecommendation2(null,position)
            }
            is VbBaseFragment<*> -> {
                view.updateData(null,position)
            }
            is RequestDataHelper -> {
                view.updateData(null,position)
            }
            else -> {
            }
        }
    }
}
