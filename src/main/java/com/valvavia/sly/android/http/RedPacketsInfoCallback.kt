/*
 * Shows the red-packets popup in BaseRoomActivity using the received response.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.RedPacketsInfo

class RedPacketsInfoCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<RedPacketsInfo>?>(target, type) {

    override fun onSuccess(response: ResponseItem<RedPacketsInfo>?, target: BaseView?) {
        // A null target or one of any other type is ignored. The response is passed on as it is,
        // including when it is null.
        if (target is BaseRoomActivity) {
            target.showReceiveRedPacketsPopup(response)
        }
    }
}
