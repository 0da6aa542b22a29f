/*
 * Feeds a personality label list, with the request type, to the label fragment on success, and
 * null with the same request type on failure.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.fragment.PersonalityLabelFragment
import okhttp3.ResponseBody
import retrofit2.Call

class PersonalityLabelCallback2(private val view: BaseView, private val requestType: Int) :
    JsonResponseCallback<ResponseItem<List<PersonalityLabelBean>>>(view, requestType) {
    override fun onSuccess(
        response: ResponseItem<List<PersonalityLabelBean>>?,
        target: BaseView?
    ) {
        if (target is PersonalityLabelFragment) {
            target.updateData(response, requestType)
        }
    }

    /**
     * Unlike the success path this reads the stored view, and no super call runs first.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (view is PersonalityLabelFragment) {
            view.updateData<Any>(null, requestType)
        }
    }
}
