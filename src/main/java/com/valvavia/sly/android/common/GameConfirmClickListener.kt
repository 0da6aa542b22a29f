/*
 * Handles the confirm and cancel buttons of a game dialog. OK caches the game id and asks the
 * manager for an online room, cancel refreshes the manager's buttons, and any other view is
 * ignored.
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R

class GameConfirmClickListener(
    private val gameId: Long,
    private val manager: GameManager,
    private val eighteenPlus:Boolean
) : ClickListener {
    override fun onClick(vSub: View?) {
        when (vSub?.id) {
            R.id.btn_ok -> {
                // gameId is stored via CacheMemoryStaticUtils before the request, as in the other start listeners.
                CacheMemoryStaticUtils.put("gameId", gameId)
                // The room request code depends only on eighteenPlus: 18 when it is true, 1
                // otherwise.
                manager.requestRoomOnline(if(eighteenPlus) 18 else 1)
            }
            R.id.btn_cancel -> {
                manager.refreshButtonAction(true)
            }
            else -> {

            }
        }
    }
}
