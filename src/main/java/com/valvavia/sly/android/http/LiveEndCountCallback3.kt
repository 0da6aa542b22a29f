/*
 * Passes the data of a successful reply to a RoomLiveEndActivity target and ignores every other
 * target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.room.RoomLiveEndActivity
import com.valvavia.sly.android.bean.LiveEndCountBean

class LiveEndCountCallback3(target: CallbackTarget?, flag: Int) :
    JsonResponseCallback<ResponseItem<LiveEndCountBean>>(target, flag) {

    override fun onSuccess(response: ResponseItem<LiveEndCountBean>, target: CallbackTarget?) {
        if (target is RoomLiveEndActivity) {
            // A reply whose data is null is dropped, so bindData only ever receives a non-null
            // bean.
            response.data?.let {
                target.bindData(it)
            }
        }
    }
}
