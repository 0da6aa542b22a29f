/*
 * Handles clicks inside the booster popup. The close control opens a confirmation popup whose
 * listener resets the booster. The booster button opens a confirmation warning that acceleration
 * restarts the game, and its listener applies the selection. Both listeners share this popup and
 * helper.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.GameBoosterPopup
import app.listener.ViewClickListener

class BoosterClickListener(
    private val help: GameHelp,
    private val popup: GameBoosterPopup
) :
    ViewClickListener() {
    override fun onViewClick(view: View?) {
        // A null view or any other id falls through with no action.
        when (view?.id) {
            R.id.close_booster_tv -> {
                CloseBoosterPopup(help.activity).also {
                    it.setClickListener(
                        ResetBoosterClickListener(
                            popup,
                            help
                        )
                    )
                }.showPopup()
            }
            R.id.booster_btn -> {
                CommonPopupV2(
                    help.activity,
                    "游戏加速",
                    "游戏加速需重新启动游戏，是否加速？",
                    "取消",
                    "立即加速"
                ).also {
                    it.setClickListener(SelectBoosterClickListener(popup, help))
                }.showPopup()
            }
        }
    }

}
