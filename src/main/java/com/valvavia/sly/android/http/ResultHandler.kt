package com.valvavia.sly.android.http

import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Callback of HttpUtilV2's requests: an answer with code 0 goes to handle(), any other answer and
 * a failed request go to error() with the message. isLoading shows the owner's loading state.
 */
abstract class ResultHandler<T>(
    target: CallbackTarget?,
    requestCode: Int,
    private val isLoading: Boolean = false
) : ErrorAwareCallback<ResponseItem<T>>(target, requestCode) {

    open fun handle(bean: ResponseItem<T>) {
    }

    /** Tells the owner of the failure, with the request code. */
    open fun error(message: String?) {
        targetView()?.error(ApiException(message, errorCode), requestCode)
    }

    /** The code of the last refusal, as error() is called with its message (-1 before any). */
    protected var errorCode = -1

    override fun isLoadingEnable(): Boolean = isLoading || super.isLoadingEnable()

    override fun onSuccess(response: ResponseItem<T>?, target: CallbackTarget?) {
        if (response != null && response.isSuccess) {
            handle(response)
        } else {
            errorCode = response?.code ?: -1
            error(response?.message)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        error(t?.message)
        targetView()?.end(requestCode)
    }
}
