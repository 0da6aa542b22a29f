/*
 * Handles the two buttons of a game start dialog, whose behaviour flips on showTipFirst. When the
 * tip comes first, OK sets the show_game_tips flag and connects with code 2, while cancel takes
 * the room route. Otherwise OK takes the room route and cancel does nothing. The room route puts
 * gameId and tip into CacheMemoryStaticUtils before it calls requestRoomOnline(3).
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameStartTipBean

class GameStartClickListener(
    private val showTipFirst: Boolean,
    private val manager: GameManager,
    private val gameId: Long,
    private val tip: GameStartTipBean?) : ClickListener {
    override fun onClick(vSub: View?) {
        when (vSub?.id) {
            R.id.btn_ok -> {
                if(showTipFirst){
                        // The flag is set before connectGameAction runs, and GameTipPopupCallback
                        // removes it again when its popup is dismissed.
                        CacheMemoryStaticUtils.put("show_game_tips", true)
                        manager.connectGameAction(gameId, 2)
                    }else{
                       // gameId and tip are stored via CacheMemoryStaticUtils before requestRoomOnline(3), mirroring
                       // the cancel branch.
                       CacheMemoryStaticUtils.put("gameId", gameId)
                       CacheMemoryStaticUtils.put("gameTip", tip)
                        manager.requestRoomOnline(3)
                    }
               }
            R.id.btn_cancel -> {
                // With showTipFirst false, cancel neither caches anything nor calls the manager.
                when (showTipFirst) {
                       true -> {
                            CacheMemoryStaticUtils.put("gameId", gameId)
                            CacheMemoryStaticUtils.put("gameTip", tip)
                            manager.requestRoomOnline(3)
                        }
                        else -> {
                        }
                    }
                }
                else -> {

            }
        }
    }
}
