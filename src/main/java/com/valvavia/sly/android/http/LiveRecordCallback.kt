/*
 * On success, tells a GamePlayRecordsFragment target to reload its live records. The response body
 * is not read, and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.LiveRecordBean
import com.valvavia.sly.android.fragment.GamePlayRecordsFragment

class LiveRecordCallback(target: CallbackTarget?, code: Int) : BaseHttpCallback<ResponseItem<LiveRecordBean>>(target, code) {
    override fun onSuccess(data: ResponseItem<LiveRecordBean>, target: CallbackTarget?) {
        if (target is GamePlayRecordsFragment) {
            target.reloadLiveRecords()
        }
    }
}
