/*
 * On success, passes the captured queue index and bean to BaseStartGameActivity or
 * RoomListFragment, each through its own method taking the same two arguments. The reply body is
 * not read, and failures get only the base handling.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.fragment.room.RoomListFragment
import app.base.BaseView

class RoomMikeQueueCallback(
    target: BaseView,
    requestCode: Int,
    private val mikeIndex: Int,
    private val mikeBean: RoomMikeQueueBean
) : BaseHttpCallback<ResponseItem<JsonObject?>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        if (baseView is BaseStartGameActivity) {
            baseView.onMikeQueueResult(mikeIndex, mikeBean)
        } else if (baseView is RoomListFragment) {
            baseView.removeMikeQueueItem(mikeIndex, mikeBean)
        }
    }
}
