/*
 * Finishes the real-name flow when cancel is tapped on the detain popup. requestCode 1 selects a
 * node for game_id, passing isJump, and any other code refreshes the manager's buttons.
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R

class RealNameDetainClickListener(
    private val requestCode:Int,
    private val manager: GameManager,
    private val game_id: Long,
    private val isJump:Int) :ClickListener{
    override fun onClick(vSub: View?) {
        if (vSub?.id == R.id.btn_cancel) {
            if (requestCode == 1) {
                manager.requestSelectNodeAction(game_id, isJump)
            } else {
                manager.refreshButtonAction(true)
            }
        }
    }

}
