/*
 * On a successful response, posts a RefreshMyRoomEvent tagged with GameDetailActivity's class,
 * forces a throttled float ball request, then tells the game manager to handle a game start for
 * the stored type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import org.greenrobot.eventbus.EventBus

class LiveEndCountCallback2(
    target: CallbackTarget,
    private val type: Int,
) : JsonResponseCallback<ResponseItem<LiveEndCountBean?>>(target, type) {

    /**
     * The response content is never read. The event and float ball steps run before the cast, so
     * they still happen even if a target that is not a GameManager then makes the cast throw.
     */
    override fun onSuccess(
        response: ResponseItem<LiveEndCountBean?>,
        callbackTarget: CallbackTarget?
    ) {
        EventBus.getDefault().post(RefreshMyRoomEvent(GameDetailActivity::class.java))
        GameFloatBallManager.getInstance().requestThrottled(force = true)
        (callbackTarget as GameManager).handleGameStartRequest(type)
    }
}
