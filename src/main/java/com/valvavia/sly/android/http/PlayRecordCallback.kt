/*
 * Shows a loaded play record on the play records fragment. The target is cast without a check, so
 * a null target or any other type makes the cast throw.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.PlayRecordBean
import com.valvavia.sly.android.fragment.GamePlayRecordsFragment

class PlayRecordCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<PlayRecordBean>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<PlayRecordBean>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as GamePlayRecordsFragment).showGameRecords(response)
    }

}
