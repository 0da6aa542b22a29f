/*
 * Shows the sign result popup on a PartyGameFragment target, passing the response and the request
 * code.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.SignSuccess
import com.valvavia.sly.android.fragment.PartyGameFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SignSuccessCallback(target: CallbackTarget?, val code: Int) :
        ErrorAwareCallback<ResponseItem<SignSuccess>>(target, code) {
    override fun onSuccess(data: ResponseItem<SignSuccess>?, target: CallbackTarget?) {
        if (target is PartyGameFragment)
            target.showSignPopup(data, code)
    }

    /**
     * Empty override: failures are dropped, and the base failure handling does not run.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
    }
}
