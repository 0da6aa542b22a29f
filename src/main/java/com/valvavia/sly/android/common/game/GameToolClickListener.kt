/*
 * Routes clicks from the in-game tool panel to reconnect, restart the session or request the game
 * list. A restart picks its area and node from the supplier and from the room's booster list.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AppUtil
import org.json.JSONObject

class GameToolClickListener(private val help: GameHelp) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.modify_fl -> {
                // The reconnect hook runs with an empty JSON object before the view retries the
                // start.
                help.onReconnectGameStart(JSONObject())
                help.activity.getGameView()?.cloudGameView?.retryStartGame(help)
            }

            R.id.restart_fl -> {
                val cloudGameView = help.activity.getGameView()?.cloudGameView
                val connectDetail = help.connectDetail
                // Supplier 4 never reads the booster list.
                if (connectDetail != null && connectDetail.supplier == 4) {
                    // restart with the default area and node
                    cloudGameView?.restartGame()
                } else {
                    // A list with no entry marked using restarts with area 0 and node 0, while a
                    // missing list falls back to the no-argument restart.
                    if (AppUtil.getGameBoosterList(help.roomId) != null) {
                        val gameBoosterInfo =
                            AppUtil.getGameBoosterList(help.roomId)?.firstOrNull { it.using }
                        if (gameBoosterInfo != null) {
                            cloudGameView?.restartGame(
                                gameBoosterInfo.areaId,
                                gameBoosterInfo.nodeId
                            )
                        } else {
                            cloudGameView?.restartGame(0, 0)
                        }
                    } else {
                        cloudGameView?.restartGame()
                    }
                }
            }

            R.id.cs_tv -> {
                help.requestGameList()
            }
        }
    }
}
