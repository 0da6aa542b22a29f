/*
 * Feeds game-mode results to a VbBaseFragment through updateData, tagged with the operation type.
 * Failures are reported through the same method with null data, so the fragment has one entry
 * point for both outcomes.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.valvavia.sly.android.bean.GameModBean
import com.valvavia.sly.android.fragment.VbBaseFragment
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * VbBaseFragment 的游戏模式回调，失败时传 null
 */
class GameModCallback2(private val requestTarget: BaseView, private val operationType: Int) : FailureAwareCallback<ResponseItem<GameModBean>?>(requestTarget, operationType) {

    override fun onSuccess(response: ResponseItem<GameModBean>?, target: BaseView?) {
        if (target is VbBaseFragment<*>) {
            target.updateData(response, operationType)
        }
    }

    /**
     * onFailure has no target argument, so the view stored at construction is checked instead,
     * after the base failure handling has run.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val target = requestTarget
        if (target is VbBaseFragment<*>) {
            // The explicit <Any> is needed because a bare null gives the generic parameter nothing
            // to infer from.
            target.updateData<Any>(null, operationType)
        }
    }
}
