/*
 * Delivers the personality label list, with the request code, to the label fragment. On failure
 * the fragment gets null through the same updateData method, and the base onFailure is not called.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.personal.PersonalLabelListBean
import com.valvavia.sly.android.fragment.PersonalityLabelFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The target is kept as a property so that onFailure can reach it. onSuccess uses its shadowing
 * parameter instead.
 */
class PersonalityLabelListCallback(private val callbackTarget: CallbackTarget, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<PersonalLabelListBean>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<PersonalLabelListBean>>?,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is PersonalityLabelFragment) {
            callbackTarget.updateData(response, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        if (callbackTarget is PersonalityLabelFragment) {
            callbackTarget.updateData<Any>(null, requestCode)
        }
    }

}
