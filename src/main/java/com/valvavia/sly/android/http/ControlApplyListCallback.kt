/*
 * Passes the control-request list response to the room activity that asked for it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.http.bf.CallbackTarget

/**
 * Only usable from BaseRoomActivity.
 */
class ControlApplyListCallback(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<List<ControlApplyListBean>>>(target, requestCode) {
    /**
     * The cast throws if target is null or is not a BaseRoomActivity, so this callback must only
     * be built with such an activity.
     */
    override fun onSuccess(data: ResponseItem<List<ControlApplyListBean>>?, target: CallbackTarget?) {
        (target as BaseRoomActivity).updateControlRequestList(data)
    }

}
