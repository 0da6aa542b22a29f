/*
 * Handles the exit confirmation popup: btn_ok only closes the popup and keeps the game running,
 * while btn_cancel leaves the game.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2

class ExitPopupClickListener(
    private val help: GameHelp,
    private val popup: CommonPopupV2
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> popup.dismiss()
            R.id.btn_cancel -> help.leaveGame()
        }
    }

}
