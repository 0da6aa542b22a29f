/*
 * Handles taps on the floating ball menu, which is backed by GameHelp. change_fl either opens the
 * save-file picker or, when file changes are disabled, tries to reconnect a paused online game.
 * exit_fl leaves the game with argument 2, and cs_tv requests the game list and then closes the
 * activity.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.ChangeGameFilePopup
import com.valvavia.sly.android.sdk.bean.GameFileBean

import org.json.JSONObject

class FloatBallClickListener(
    private val changeFileEnabled: Boolean,
    private val help: GameHelp,
    private val gameFiles: ArrayList<GameFileBean>
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.change_fl -> {
                if (changeFileEnabled) {
                    // The popup is stored in help.popupView so other handlers, such as
                    // GameOverCompensationCallback, can find whichever popup is current.
                    help.popupView = ChangeGameFilePopup(help.activity, gameFiles)
                    (help.popupView as ChangeGameFilePopup).setOnChangeGameFileClickListener(ChangeGameFileCallback(help))
                    (help.popupView as ChangeGameFilePopup).showPopup()
                } else {
                    // Returns with no action if no float bean exists, or if no online game is
                    // present.
                    val gameFloatBean = GameFloatBallManager.instance.gameFloatBean ?: return
                    val onlineGame = gameFloatBean.onlineGame
                    if (onlineGame == null || !onlineGame.isHasGameOnline) {
                        return
                    }
                    // Reconnect only when the online game is in status 4 or 5
                    val isPausedByUser = onlineGame.status != null && onlineGame.status == 4
                    val isPausedByOther = gameFloatBean.onlineGame?.status != null && gameFloatBean.onlineGame?.status == 5
                    if (isPausedByUser || isPausedByOther) {
                        // GameHelp is told that a reconnect has started before the retry runs;
                        // help is also passed to retryStartGame.
                        help.onReconnectGameStart(JSONObject())
                        help.activity.getGameView()?.cloudGameView?.retryStartGame(help)
                    }
                }
            }

            R.id.exit_fl -> help.leaveGame(2)
            R.id.cs_tv -> {
                help.requestGameList()
                help.activity.finish()
            }
        }
    }

}
