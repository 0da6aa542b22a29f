/*
 * Sends an impeachment vote response to SocietyMainActivity together with its request id. When the
 * call fails, the activity is called the same way with null, so it handles success and failure in
 * one method.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import okhttp3.ResponseBody
import retrofit2.Call

class SocietyImpeachCallback(
    private val originalTarget: CallbackTarget,
    private val requestId: Int
) : ErrorAwareCallback<ResponseItem<SocietyImpeachBean>>(originalTarget, requestId) {

    override fun onSuccess(item: ResponseItem<SocietyImpeachBean>?, target: CallbackTarget?) {
        if (target is SocietyMainActivity) {
            target.onImpeachVoteResponse(item, requestId)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, error: Throwable?) {
        super.onFailure(call, error)
        // The target passed at construction is used because onFailure receives none.
        val target = originalTarget
        if (target is SocietyMainActivity) {
            target.onImpeachVoteResponse(null, requestId)
        }
    }
}
