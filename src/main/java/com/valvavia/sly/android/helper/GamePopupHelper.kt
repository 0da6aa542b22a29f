package com.valvavia.sly.android.helper

import com.lxj.xpopup.XPopup

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.bean.GameVsBean
import com.valvavia.sly.android.thirdgame.dialog.GoBangGameVsPopup

/**
 * The VS popup a Sud game room shows as a round starts: the seated players, the first seat on the red side and the
 * others on the blue, on the popup of the game (by its mg id). It closes once its sides have slid out (3 s).
 */
class GamePopupHelper(var context: Context) {
    private var callback: PopupCallback? = null
    private var vsPopup: BasePopupView? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setCallback(callback: PopupCallback?) {
        this.callback = callback
    }

    fun showVsPopup() {
        val gameId = callback?.getGameId() ?: return
        val players = callback?.getMikeList()?.filter { (it.userId ?: 0L) > 0L } ?: return
        if (players.isEmpty()) return
        val teams = players.mapIndexed { index, it -> GameVsBean(it.userId, it.nickname, it.avatar, if (index == 0) 0 else 1) }
        val popup = when (callback?.getMgId()) {
            "1676069429630722049" ->
                GoBangGameVsPopup(context, gameId, teams.filter { it.team == 0 }, teams.filter { it.team == 1 })
            else -> return
        }
        dismissVsPopup()
        vsPopup = XPopup.Builder(context).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(popup).show()
        handler.postDelayed({ dismissVsPopup() }, 3000)
    }

    private fun dismissVsPopup() {
        handler.removeCallbacksAndMessages(null)
        vsPopup?.dismiss()
        vsPopup = null
    }

    fun release() {
        dismissVsPopup()
        callback = null
    }
}
