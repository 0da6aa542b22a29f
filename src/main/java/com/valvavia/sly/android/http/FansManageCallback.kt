/*
 * Routes the result of a fan-badge or fan-team request to the fragment or popup that sent it. On a
 * network failure, it runs the base failure handling first and then passes a null result with the
 * same type to a FansManageFragment.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback

import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.FanTeamJoinPopup
import com.valvavia.sly.android.fragment.FansManageFragment
import okhttp3.ResponseBody
import retrofit2.Call

class FansManageCallback(target: CallbackTarget, private val type: Int) :
    ErrorAwareCallback<ResponseItem<JsonObject>>(target, type) {

    /**
     * Kept because onFailure receives no target argument.
     */
    private val savedTarget: CallbackTarget = target

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is FansManageFragment) {
            target.onWearBadgeResult(response, type)
        } else if (target is FanTeamJoinPopup) {
            target.onExitResult(response)
        }
    }

    override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
        super.onFailure(call, t)
        val callReq = savedTarget
        // A FanTeamJoinPopup target gets nothing on failure.
        if (callReq is FansManageFragment) {
            callReq.onWearBadgeResult(null, type)
        }
    }
}
