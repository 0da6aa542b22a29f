/*
 * Hands the whole successful reply, not just its data, to a GamePlayRecordsFragment target; any
 * other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.LiveRecordBean
import com.valvavia.sly.android.fragment.GamePlayRecordsFragment

class LiveRecordsCallback(target: CallbackTarget?, flag: Int) :
    JsonResponseCallback<ResponseItem<LiveRecordBean>>(target, flag) {

    override fun onSuccess(response: ResponseItem<LiveRecordBean>, target: CallbackTarget?) {
        if (target is GamePlayRecordsFragment) {
            // The reply is passed unchecked, so a null data field reaches the fragment as it is.
            target.showLiveRecords(response)
        }
    }
}
