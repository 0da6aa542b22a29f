/*
 * Delivers a string response either to a caller-supplied lambda or, when no lambda was given, to
 * YsGameFragment for an H5 game redirect. A failure takes the same path with a null item, so the
 * receiver is called on success and on failure alike.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.fragment.home.YsGameFragment
import okhttp3.ResponseBody
import retrofit2.Call

class InvokeStringCallback(
    private val ownerTarget: CallbackTarget?,
    private val requestCode: Int,
    private val callback: ((ResponseItem<String>?) -> Unit)?,
    private val gameId: String?,
    private val channel: String?,
) : ErrorAwareCallback<ResponseItem<String>>(ownerTarget, requestCode) {
    override fun onSuccess(
        item: ResponseItem<String>?,
        target: CallbackTarget?
    ) {
        if (callback != null) {
            callback.invoke(item)
        } else if (target is YsGameFragment) {
            target.redirectH5Game(item, gameId, channel, requestCode)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        // The base class failure handling runs first. ownerTarget is used here because onFailure
        // receives no target argument.
        super.onFailure(call, throwable)
        if (callback != null) {
            callback.invoke(null)
        } else if (ownerTarget is YsGameFragment) {
            ownerTarget.redirectH5Game(null, gameId, channel, requestCode)
        }
    }
}
