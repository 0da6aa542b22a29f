/*
 * Base for activities that host a game view. Subclasses supply the view through createGameView. A
 * GameHelp is created and bound once data is prepared, reset on destroy, and asked to send copied
 * content when a clipboard event arrives.
 */
package com.valvavia.sly.android.activity.game

import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.event.CopyToClipboardEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.view.game.SlyGameView

/**
 * 需要引用游戏依赖库的activity需要继承当前基类
 */
abstract class BaseGameActivity : BaseActivity() {
    var gameHelp: GameHelp? = null

    override fun getGameView(): SlyGameView? = createGameView()

    override fun onDataPrepared() {
        // The bind calls chain with safe calls, so a null return skips the remaining bindings.
        GameHelp(this).also { gameHelp = it }.bindNetworkDelayView()?.bindMenuView()?.bindLoadingView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null if onDataPrepared never ran; the safe call then skips the reset.
        gameHelp?.reset()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is CopyToClipboardEvent) {
            gameHelp?.sendCopyContent()
        }
    }

    abstract fun createGameView(): SlyGameView?
}
