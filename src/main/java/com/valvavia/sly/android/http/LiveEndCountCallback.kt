/*
 * Handles the end-of-live statistics response: closes game screens, refreshes room views, removes
 * the floating ball and may show an exit help popup. GameManager and GameHelp targets both receive
 * onLiveEndCount with the code and response. Only a GameManager target also triggers the exit
 * events and the relay-room refresh. Everything after the type branch runs for any target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.PlayGameActivity
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.dialog.GameExitHelpPopup
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.event.RefreshMyRoomEvent
import com.valvavia.sly.android.fragment.RelayRoomFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import org.greenrobot.eventbus.EventBus

/**
 * 直播结束统计的回调
 */
class LiveEndCountCallback(target: CallbackTarget?, val code: Int) :
    BaseHttpCallback<ResponseItem<LiveEndCountBean>>(target, code) {
    override fun onSuccess(data: ResponseItem<LiveEndCountBean>, target: CallbackTarget?) {
        if (target is GameManager) {
            // These events are posted before onLiveEndCount runs on the manager.
            EventBus.getDefault().post(ExitGameEvent(BaseStartGameActivity::class.java))
            EventBus.getDefault()
                .post(RefreshMyRoomEvent(RelayRoomFragment::class.java))
            EventBus.getDefault().post(ExitGameEvent(PlayGameActivity::class.java))
            target.onLiveEndCount(code, data)
        } else if (target is GameHelp) {
            target.onLiveEndCount(code, data)
        }
        // The ball is dismissed with removeView true regardless of target type.
        GameFloatBallManager.shareInstance().dismiss(removeView = true)
        EventBus.getDefault()
            .post(RefreshMyRoomEvent(GameDetailActivity::class.java))
        EventBus.getDefault().post(RefreshMyRoomEvent(SocietyChatFragment::class.java))
        // 展示退出游戏帮助弹窗
        val battle = data.data
        // The popup appears only when overScienceType equals 1 and a top activity exists; its
        // contact button opens the help page.
        if (battle?.overScienceType == 1) {
            val curActivity = ActivityUtils.getTopActivity()
            curActivity?.let {
                GameExitHelpPopup(it).apply {
                    setOnClickListener(ContactClickListener())
                }.showPopup()
            }
        }
    }
}
