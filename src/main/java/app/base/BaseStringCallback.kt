package app.base

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import okhttp3.ResponseBody
import retrofit2.Call

/** A request callback that takes the answer text as it is, with no owner. */
abstract class BaseStringCallback : ErrorAwareCallback<String>(null) {
    abstract fun onSuccess(response: String?)

    override fun onBody(call: Call<ResponseBody>?, body: String?) {
        onSuccess(body)
    }

    override fun onSuccess(response: String?, target: CallbackTarget?) {
        onSuccess(response)
    }
}
