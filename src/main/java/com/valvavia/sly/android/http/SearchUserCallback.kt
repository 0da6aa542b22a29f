/*
 * Delivers user search results to a BaseSearchFragment together with searchType, or to
 * SearchFriendsActivity without it. searchType is also the base request code. On failure only the
 * fragment is told, with null for that search type; the activity gets just the base handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.SearchFriendsActivity
import com.valvavia.sly.android.bean.search.UserListBean
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import app.base.BaseView
import okhttp3.ResponseBody
import retrofit2.Call

class SearchUserCallback(
    private val target: BaseView,
    private val searchType: Int
) : BaseHttpCallback<ResponseItem<UserListBean>>(target, searchType) {
    override fun onSuccess(item: ResponseItem<UserListBean>?, baseView: BaseView?) {
        if (baseView is BaseSearchFragment<*>) {
            baseView.updateSearchData(item, searchType)
        } else if (baseView is SearchFriendsActivity) {
            baseView.handleSearchResult(item)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        val p = target
        if (p is BaseSearchFragment<*>) {
            p.updateSearchData<Any>(null, searchType)
        }
    }
}
