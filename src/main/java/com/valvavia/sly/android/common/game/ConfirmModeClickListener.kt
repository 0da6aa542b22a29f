/*
 * Confirm-button handler: mode 1 sends room settings through HttpUtil, and any other mode calls
 * openGameHook with the given count and the fixed value 265.
 */
package com.valvavia.sly.android.common.game

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.http.HttpUtil

class ConfirmModeClickListener(
    private val mode: Int,
    private val help: GameHelp,
    private val count: Int
) : ClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ok_tv -> {
                if (mode == 1) {
                    HttpUtil.sendRoomSettings(help)
                } else {
                    HttpUtil.openGameHook(help, count, 265)
                }
            }
        }
    }
}
