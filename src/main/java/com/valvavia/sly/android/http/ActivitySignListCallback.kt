/*
 * Delivers a sign list response, with the request code, to a PartyGameFragment target. Other
 * target types get nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.ActivitySignListBean
import com.valvavia.sly.android.fragment.PartyGameFragment
import okhttp3.ResponseBody
import retrofit2.Call

class ActivitySignListCallback(target: CallbackTarget?, val code: Int) :
        ErrorAwareCallback<ResponseItem<ActivitySignListBean>>(target, code) {
    override fun onSuccess(data: ResponseItem<ActivitySignListBean>?, target: CallbackTarget?) {
        if (target is PartyGameFragment)
            target.showSignListPopup(data, code)
    }

    /**
     * Empty override: failures reach neither the target nor the base failure handling.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
    }
}
