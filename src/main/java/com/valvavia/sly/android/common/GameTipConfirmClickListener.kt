/*
 * Handles the confirm dialog shown before starting a game with a tip. OK caches gameId and tip and
 * then calls requestRoomOnline(25), cancel refreshes the manager's buttons, and other views are
 * ignored.
 */
package com.valvavia.sly.android.common

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameStartTipBean

class GameTipConfirmClickListener(private var gameId: Long, private var tip: GameStartTipBean?,private val manager: GameManager) :
    ClickListener {
    override fun onClick(vSub: View?) {
        when(vSub?.id){
            R.id.btn_ok -> {
                // Both values go into the cache before the room request, in the same order the
                // other start listeners use.
                CacheMemoryStaticUtils.put("gameId", gameId)
                CacheMemoryStaticUtils.put("gameTip", tip)
                manager.requestRoomOnline(25)
            }
            R.id.btn_cancel -> {
                manager.refreshButtonAction(true)
               }
            else ->{

                }
            }
    }
}
