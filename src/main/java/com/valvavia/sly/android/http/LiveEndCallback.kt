/*
 * Handles the end of a live session: it posts RefreshMyRoomEvent for the game detail screen and
 * the society chat fragment, forces a float ball refresh, then shows the end-of-live counts on a
 * BaseActivity target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import org.greenrobot.eventbus.EventBus

class LiveEndCallback(
    target: CallbackTarget?,
    requestCode: Int,
    private val notifyEnd: Boolean
) : JsonResponseCallback<ResponseItem<LiveEndCountBean>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<LiveEndCountBean>, target: CallbackTarget?) {
        // Both events and the float ball refresh happen on every success, before and independent
        // of the target check.
        EventBus.getDefault().post(RefreshMyRoomEvent(GameDetailActivity::class.java))
        EventBus.getDefault().post(RefreshMyRoomEvent(SocietyChatFragment::class.java))
        // notifyEnd is passed through unchanged to showLiveEndResult on the next line.
        GameFloatBallManager.getInstance().refreshFloatBall(force = true)
        (target as? BaseActivity)?.showLiveEndResult(response, notifyEnd)
    }
}
