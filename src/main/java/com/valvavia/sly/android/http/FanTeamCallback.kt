/*
 * Routes a fan team info response to either the room activity or the red packet popup, depending
 * on which view made the request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.adapter.ReceiveRedPacketsPopup
import com.valvavia.sly.android.bean.FanTeamInfoBean

class FanTeamCallback(
    baseView: BaseView?,
    private val position: Int,
    private val targetId: Long,
) : JsonResponseCallback<ResponseItem<FanTeamInfoBean>>(baseView, position) {

    override fun onSuccess(item: ResponseItem<FanTeamInfoBean>?, baseView: BaseView?) {
        when(baseView) {
            is BaseRoomActivity -> {
                // Only the room activity needs the target id and position; the position is also
                // the request code passed to the base class.
                baseView.handleFanTeamInfo(item, targetId, position)
            }
            is ReceiveRedPacketsPopup -> {
                baseView.showFanTeamCard(item)
            }
        }
    }
}
