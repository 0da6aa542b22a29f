/*
 * Hands a society notice list to SocietyNoticeListActivity; the response parameter is non-null.
 * Targets of any other type, or null, are skipped by the safe cast.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.society.SocietyNoticeListActivity
import com.valvavia.sly.android.bean.society.SocietyNoticeListBean

class SocietyNoticeListHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<SocietyNoticeListBean>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<SocietyNoticeListBean>,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? SocietyNoticeListActivity)?.onNoticeListLoaded(response)
    }
}
