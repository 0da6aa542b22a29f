/*
 * Turns failed requests into user feedback: the error code of an ApiException, or the errcode of a
 * ResponseItem, picks a toast, a popup on the top activity, a face-certification prompt or a route
 * change. The wrapper methods all lead into handleApiError or handleResponseItem, which pass the
 * faceScene string on only to showFaceCertify. Every branch looks up the top activity at call
 * time, so a popup appears only while an activity is in front. handleApiError returns false on
 * every path, and it calls its callback only for code 130300.
 */
package com.valvavia.sly.android.helper

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.person.ContactCsPopup
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.ToastHelper

class ApiErrorHandler {
    companion object {
        /**
         * Checks the codes in order and stops at the first match. A throwable that is not an
         * ApiException, including null, shows nothing. An ApiException whose code matches no
         * branch falls through to showErrorMessage, so code 500, for example, only toasts its
         * message.
         */
        fun handleApiError(
            faceScene:String,
            throwable: Throwable?,
            callback: ErrorCallback? = null
        ) :Boolean{
            if (throwable is ApiException) {
                val code = throwable.errorCode
                if (code == 130300) {
                    showErrorMessage(throwable)
                    callback?.onError(throwable.errorCode)
                    return false
                }

                if (code == 20151 || code == 20152 || code == 20153) {
                    val data = throwable.data
                    // The error data comes as a Gson LinkedTreeMap. Anything else casts to null
                    // and is treated like an empty map, which gives only a toast.
                    val map = data as? LinkedTreeMap<*, *>

                    if (!map.isNullOrEmpty()) {
                        // A map with no remark key shows nothing at all, not even the toast.
                        val remark = map["remark"] ?: return false

                        val activity = ActivityUtils.getTopActivity() ?: return false
                        MinorPopup(activity, 0, throwable.message, remark.toString()).showPopup()
                    } else {
                        showErrorMessage(throwable)
                    }
                    return false
                }

                if (code == 20156 || code == 20157) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is SlyActivity) {
                        activity.showFaceCertify(throwable.errorCode, faceScene)
                    }
                    return false
                }

                if (code == 132180) {
                    showErrorMessage(throwable)

                    val activity = ActivityUtils.getTopActivity()
                    if (activity is SlyActivity) {
                        activity.routeTarget(
                            9,
                            Bundle().apply {
                                putString("rechargeType", "1")
                            }
                        )
                    }
                    return false
                }

                if (code == 130468) {
                    showErrorMessage(throwable)
                    GameFloatBallManager.getInstance().requestThrottled(force = true)
                    return false
                }

                if (code == 20121 || code == 130433) {
                    val activity = ActivityUtils.getTopActivity()
                    // An activity that is not a BaseActivity gets no popup and no toast.
                    if (activity !is BaseActivity) {
                        return false
                    }

                    ContactCsPopup(activity, throwable.message).display()
                    return false
                }

                if (code == 20107) {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity !is BaseActivity) {
                        return false
                    }

                    // A null message returns without showing a popup.
                    activity.showMessagePopup(throwable.message ?: return false)
                    return false
                }

                if (code == 20150) {
                    val activity = ActivityUtils.getTopActivity() ?: return false
                    RealNameAuthPopup(activity).showPopup()
                    return false
                }

                showErrorMessage(throwable)
            }

            return false
        }

        /** A failed request of the [faceScene] flow, handled as [handleApiError]. */
        fun handleError(faceScene: String, throwable: Throwable?) = handleApiError(faceScene, throwable)

        /**
         * Same as handleError; both drop the result of handleApiError.
         */
        fun report(faceScene: String, throwable: Throwable?) = handleApiError(faceScene, throwable)

        /**
         * Goes through the gameRelay scene and passes no callback.
         */
        fun handleRequestError(throwable: Throwable?) = handleGameRelayError(throwable)

        fun handleGameRelayError(
            throwable: Throwable?,
            callback: ErrorCallback? = null
        ) :Boolean {
            return handleApiError("gameRelay", throwable, callback)
        }

        fun handleGameRelayResult(
            item: ResponseItem<JsonObject?>?,
        ) {
            handleResponseItem("gameRelay", item)
        }

        /**
         * Mirrors handleApiError for responses that carry an errcode instead of throwing, and
         * errcode 0 means success and does nothing. A null item gives a null code, which matches
         * no branch and reaches the toast with a null message. For the 20151 to 20153 codes, msg
         * and remark are read as strings from the data JsonObject.
         */
        fun handleResponseItem(
            faceScene:String,
            item: ResponseItem<JsonObject?>?
        ) {

            val code = item?.errcode
            if (code == 0) {
                return
            }

            if (code == 20150) {
                val activity = ActivityUtils.getTopActivity()
                RealNameAuthPopup(activity).showPopup()
                return
            }

            if (code == 20151 || code == 20152 || code == 20153) {
                val activity = ActivityUtils.getTopActivity()
                val msg = item?.data?.get("msg")?.asString
                val remark = item?.data?.get("remark")?.asString
                MinorPopup(activity, 0, msg, remark).showPopup()
                return
            }

            if (code == 20156 || code == 20157) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is SlyActivity) {
                    activity.showFaceCertify(code, faceScene)
                }
                return
            }

            ToastHelper.showUnusualTip(item?.errmsg)
        }

        /**
         * Uses message first and falls back to localizedMessage. When both are empty, nothing is
         * shown.
         */
        fun showErrorMessage(apiException: ApiException) {
            if (!TextUtils.isEmpty(apiException.message)) {
                ToastHelper.showUnusualTip(apiException.message)
            } else if (!TextUtils.isEmpty(apiException.localizedMessage)) {
                ToastHelper.showUnusualTip(apiException.localizedMessage)
            }
        }
    }

    /**
     * Gets the error code from handleApiError, which calls it only for code 130300.
     */
    interface ErrorCallback {
        fun onError(code :Int)
    }
}
