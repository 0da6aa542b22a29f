/*
 * Loads the images for one named section and routes them by section name: the exit section goes to
 * MainActivity or ExitPopup, and the float ad section goes to YsGameFragment. A caller can instead
 * supply a lambda through the secondary constructor. That lambda then receives every result and
 * every failure, and section routing is skipped entirely.
 */
package com.valvavia.sly.android.http

import android.text.TextUtils
import android.util.Log
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.dialog.ExitPopup
import com.valvavia.sly.android.fragment.home.YsGameFragment
import okhttp3.ResponseBody
import retrofit2.Call

class SectionImageCallback2(private val ownerTarget: CallbackTarget?, private val requestCode: Int, private val section: String?) :
    ErrorAwareCallback<ResponseItem<SectionImageBean>>(ownerTarget, requestCode) {
    /**
     * Set only by the secondary constructor; the private setter keeps outside code from replacing
     * it.
     */
    var callback: ((ResponseItem<SectionImageBean>?) -> Unit)? = null
        private set

    /** The answer goes to the lambda alone; a failed request reaches it as null. */
    constructor(view: CallbackTarget?, callback: ((ResponseItem<SectionImageBean>?) -> Unit)?) : this(view, 0, null) {
        this.callback = callback
    }

    override fun onSuccess(
        item: ResponseItem<SectionImageBean>?,
        target: CallbackTarget?
    ) {
        // Copying the property into a local lets the compiler smart-cast it to non-null for the
        // invoke.
        val callback = callback
        if (callback != null) {
            callback.invoke(item)
        } else if (TextUtils.equals(section, "app_exit")) {
            if (target is MainActivity) {
                target.updateExitPopup(item.cast(), section ?: "")
            } else if (target is ExitPopup) {
                target.updateData(item, requestCode)
            }
        } else if (TextUtils.equals(section, "h5_float_ad")) {
            if (target is YsGameFragment) {
                target.onSectionImagesLoaded(item)
            }
        } else {
            // Any other section is only logged. This includes the null section used by the
            // secondary constructor when it is given a null lambda.
            Log.e("HttpUtil", "unknown section=$section")
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        val callback = callback
        if (callback != null) {
            callback.invoke(null)
            // Returning here skips super.onFailure, so a lambda caller gets the null and none of
            // the base class failure handling.
            return
        }
        super.onFailure(call, throwable)
        if (TextUtils.equals(section, "app_exit")) {
            if (ownerTarget is MainActivity) {
                ownerTarget.updateExitPopup(null, section ?: "")
            } else if (ownerTarget is ExitPopup) {
                // The explicit type argument is needed because a bare null gives the generic
                // updateData nothing to infer its type from.
                ownerTarget.updateData<Any>(null, requestCode)
            }
        } else if (TextUtils.equals(section, "h5_float_ad")) {
            if (ownerTarget is YsGameFragment) {
                ownerTarget.onSectionImagesLoaded(null)
            }
        }
    }
}
