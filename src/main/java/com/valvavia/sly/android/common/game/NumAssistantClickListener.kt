/*
 * Handles confirmation of the number assistant notice: btn_ok clears the first-add flag and then
 * resets the game, and any other id does nothing.
 */
package com.valvavia.sly.android.common.game

import android.view.View

import app.listener.ViewClickListener

import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.SharedPreferenceUtil

class NumAssistantClickListener(
    private val help: GameHelp
) : ViewClickListener() {

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                SharedPreferenceUtil.setFirstAddNumberAssistant(false)
                help.resetGame()
            }
        }
    }

}
