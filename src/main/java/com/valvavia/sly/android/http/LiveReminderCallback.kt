/*
 * Shows a success toast after the live-start reminder setting is changed.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.util.ToastHelper

class LiveReminderCallback(target: CallbackTarget, requestCode: Int, val status : Int) :
    JsonResponseCallback<ResponseItem<Any>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<Any>?, target: CallbackTarget?) {
        // The response content is not read. A status of 0 shows the "reminder turned off" text,
        // and any other value, such as 1, shows "reminder turned on".
        ToastHelper.showSuccessTip(if (status == 0) "已关闭开播提醒" else "已开启开播提醒")
    }

}
