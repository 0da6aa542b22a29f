/*
 * Delivers room search results and the request code to either the combined search result fragment
 * or the room-only one. Both use a method with the same name, and other views get nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.fragment.search.SearchAllResultFragment
import com.valvavia.sly.android.fragment.search.SearchRoomResultFragment

class SearchRoomCallback(target: BaseView, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<SearchRoomBean>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<SearchRoomBean>?, view: BaseView?) {
        if (view is SearchAllResultFragment) {
            view.updateSearchData(baseResponse, requestCode)
        } else if (view is SearchRoomResultFragment) {
            view.updateSearchData(baseResponse, requestCode)
        }
    }
}
