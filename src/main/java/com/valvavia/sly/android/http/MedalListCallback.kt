/*
 * Loads a medal list for either MyFragment or any DataListener, passing the operation type along.
 * Failures call the same methods with null, so both receivers handle success and error in one
 * place.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import app.listener2.DataListener
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.fragment.MyFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 多Target共用的勋章列表回调（MyFragment / DataListener），失败时传 null
 */
class MedalListCallback(private val requestTarget: BaseView, private val operationType: Int) : FailureAwareCallback<ResponseItem<List<MedalBean>>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<List<MedalBean>>?, target: BaseView?) {
        // MyFragment is checked first, so it gets onMedalsLoaded with the cast response even if it
        // also implements DataListener.
        if (target is MyFragment) {
            target.onMedalsLoaded(response.cast(), operationType)
        } else if (target is DataListener) {
            target.updateData(response, operationType)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // The target stored at construction is used because the failure path has no target
        // argument.
        val target = requestTarget
        if (target is MyFragment) {
            target.onMedalsLoaded(null, operationType)
        } else if (target is DataListener) {
            // The <Any> type argument lets a bare null be passed where the generic parameter
            // cannot be inferred.
            target.updateData<Any>(null, operationType)
        }
    }
}
