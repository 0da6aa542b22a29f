/*
 * Delivers personality labels, with the request code, to a view item, a fragment or the person
 * setting activity. On failure each one gets null through the same method, so one method handles
 * both outcomes.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.MinePersonSettingActivity
import com.valvavia.sly.android.bean.personal.PersonalityLabelBean
import com.valvavia.sly.android.fragment.PersonalityLabelFragment
import com.valvavia.sly.android.view.personalpage.ViewItemPersonalityLabel
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The target is stored as a property so that onFailure can reach it. onSuccess uses its own
 * parameter of the same name instead.
 */
class PersonalityLabelCallback(
    private val callbackTarget: CallbackTarget,
    private val requestCode: Int
) : JsonResponseCallback<ResponseItem<List<PersonalityLabelBean>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<PersonalityLabelBean>>?,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is ViewItemPersonalityLabel) {
            callbackTarget.updateData(response, requestCode)
        } else if (callbackTarget is PersonalityLabelFragment) {
            callbackTarget.updateData(response, requestCode)
        } else if (callbackTarget is MinePersonSettingActivity) {
            callbackTarget.onPersonalityLabelsResponse(response, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base onFailure is not called here, so the only effect of a failure is the null
        // delivered to the target. updateData takes an explicit Any type argument because null
        // carries no type.
        if (callbackTarget is ViewItemPersonalityLabel) {
            callbackTarget.updateData<Any>(null, requestCode)
        } else if (callbackTarget is PersonalityLabelFragment) {
            callbackTarget.updateData<Any>(null, requestCode)
        } else if (callbackTarget is MinePersonSettingActivity) {
            callbackTarget.onPersonalityLabelsResponse(null, requestCode)
        }
    }

}
