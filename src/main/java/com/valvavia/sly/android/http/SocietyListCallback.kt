/*
 * Delivers a society list to whichever of four screens requested it. On failure, it gives the
 * society message center a special case for one server error code. The host is kept because
 * onFailure gets no view argument, and it still needs to tell which screen made the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.RecentContactStrangerFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyListCallback(
    private val host: BaseView?,
    reqId: Int,
    private val userId: String
) : JsonResponseCallback<ResponseItem<List<Society?>?>>(host, reqId) {

    /**
     * Each branch passes the response through cast() to that screen's own handler; a view of no
     * listed type receives nothing.
     */
    override fun onSuccess(response: ResponseItem<List<Society?>?>?, view: BaseView?) {
        if (view is MessageCenterFragment) {
            (view as MessageCenterFragment).onSocietyListResponse(response.cast())
        } else if (view is RecentContactStrangerFragment) {
            (view as RecentContactStrangerFragment).onSocietyListResponse(response.cast())
        } else if (view is MessageCenterSocietyActivity) {
            (view as MessageCenterSocietyActivity).onSocietyListLoaded(response.cast())
        } else if (view is HomeFragment) {
            (view as HomeFragment).updateSocieties(response.cast())
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (host is MessageCenterSocietyActivity) {
            // Error code 140014 marks the userId given at construction as invalid on that screen,
            // in place of the default failure handling; any other error falls back to super.
            if (t is ApiException && t.errorCode == 140014) {
                (host as MessageCenterSocietyActivity).markUserInvalid(userId)
            } else {
                super.onFailure(call, t)
            }
        } else {
            // Hosts of any other type get only the default failure handling.
            super.onFailure(call, t)
        }
    }

}
