package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.SectionImageBean
import okhttp3.ResponseBody
import retrofit2.Call

class SectionImageCallback2(view: CallbackTarget?, val callback: ((ResponseItem<SectionImageBean>?) -> Unit)?) : ErrorAwareCallback<ResponseItem<SectionImageBean>>(view, 0) {
    override fun onSuccess(response: ResponseItem<SectionImageBean>?, target: CallbackTarget?) {
        callback?.invoke(response)
    }

    /**
     * A failed request reaches the lambda as null, so callers must treat null as the error case.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        callback?.invoke(null)
    }
}
