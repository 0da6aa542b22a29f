/*
 * Confirms a booster reset. It closes the booster popup and the float settings popup, then
 * restarts the cloud game with area 0 and node 0.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.GameBoosterPopup

class ResetBoosterClickListener(
    private val popup: GameBoosterPopup,
    private val help: GameHelp
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.btn_ok -> {
                popup.dismiss()
                help.getFloatSetPopup()?.dismiss()
                help.activity.getGameView()?.cloudGameView?.restartGame(0, 0)
            }
        }
    }
}
