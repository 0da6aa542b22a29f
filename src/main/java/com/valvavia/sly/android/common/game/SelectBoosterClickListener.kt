/*
 * Restarts the cloud game on the area and node of the booster picked in GameBoosterPopup, after
 * closing that popup and the float settings popup.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.ViewClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.GameBoosterPopup

class SelectBoosterClickListener(
    private val popup: GameBoosterPopup,
    private val help: GameHelp
) : ViewClickListener() {

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.btn_ok -> {
                // With no current booster the click does nothing, and both popups stay open.
                popup.getCurrentBooster()?.let {
                    popup.dismiss()
                    help.getFloatSetPopup()?.dismiss()
                    help.activity.getGameView()?.cloudGameView?.restartGame(
                        it.areaId, it.nodeId
                    )
                }
            }
        }
    }
}
