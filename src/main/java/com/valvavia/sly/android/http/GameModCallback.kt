/*
 * Delivers game mod data to any view that implements LoadingRequestListener. On a network failure
 * the same listener is called with null, so it hears back in both cases.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.GameMod
import com.valvavia.sly.android.util.LoadingRequestListener
import okhttp3.ResponseBody
import retrofit2.Call

class GameModCallback(private val target: BaseView, private val requestCode: Int) :
    FailureAwareCallback<ResponseItem<GameMod>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<GameMod>?, view: BaseView?) {
        if (view is LoadingRequestListener) {
            view.updateData(baseResponse, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // The failure path has no view argument, so the stored target is checked instead.
        if (target is LoadingRequestListener) {
            (target as LoadingRequestListener).updateData<GameMod>(null, requestCode)
        }
    }
}
