/*
 * Passes a loaded society notification to the society message center activity. With any other
 * target, or a null one, the response is dropped.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.bean.society.SocietyNotifyBean

class SocietyNotifyCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<SocietyNotifyBean>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<SocietyNotifyBean>?,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is MessageCenterSocietyActivity) {
            callbackTarget.onNotifyLoaded(response)
        }
    }

}
