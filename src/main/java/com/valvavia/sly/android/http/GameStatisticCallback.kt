/*
 * Hands a game statistics response to a GameVideoRoomView for display.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameStatisticBean
import com.valvavia.sly.android.view.homerecommend.GameVideoRoomView

class GameStatisticCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<GameStatisticBean>>(target, requestCode) {
    /**
     * The hard cast throws if the target is null or any other type, so this callback must only be
     * created with such a view.
     */
    override fun onSuccess(item: ResponseItem<GameStatisticBean>?, target: CallbackTarget?) {
        (target as GameVideoRoomView).updateStatistics(item)
    }
}
