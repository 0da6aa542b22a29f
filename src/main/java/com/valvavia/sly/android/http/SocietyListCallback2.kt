/*
 * Returns society-list results with the operation type to either BaseSearchFragment or
 * InsertSocietyCardPopup. Only BaseSearchFragment hears about failures, getting null data through
 * the view stored at construction. The popup gets nothing beyond the base handling.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 多Target共用的工会列表回调（BaseSearchFragment / InsertSocietyCardPopup）
 */
class SocietyListCallback2(private val requestTarget: BaseView, private val operationType: Int) : JsonResponseCallback<ResponseItem<SocietyListBean>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<SocietyListBean>?, target: BaseView?) {
        // BaseSearchFragment is checked first, so a target of both types goes to updateSearchData.
        if (target is BaseSearchFragment<*>) {
            target.updateSearchData(response, operationType)
        } else if (target is InsertSocietyCardPopup) {
            target.handleResult(response, operationType)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val target = requestTarget
        if (target is BaseSearchFragment<*>) {
            // The explicit <Any> is needed because a bare null leaves the generic type unresolved.
            target.updateSearchData<Any>(null, operationType)
        }
    }
}
