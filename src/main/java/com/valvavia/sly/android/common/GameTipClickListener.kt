/*
 * Handles the buttons of a game tip dialog, treating request code 280 apart from all others. For
 * 280, OK shows the float settings popup of the hosting game or room activity, and cancel does
 * nothing. For other codes, OK connects to the game with that code, and cancel refreshes the
 * buttons and reports a game exit. The extension button opens the target read from the tip's
 * tipExt JSON on the top activity.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonParser
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.game.BaseGameActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker

class GameTipClickListener(
    private val requestCode: Int,
    private val activity: Activity,
    private val manager: GameManager,
    private val gameId: Long,
    private val tip: GameStartTipBean?) : ClickListener {
    override fun onClick(vSub: View?) {
        when (vSub?.id) {
            R.id.btn_ok -> {
                when (requestCode) {
                    280 -> {
                       // Only BaseGameActivity and BaseRoomActivity hosts are handled. With any
                       // other activity type, or a null gameHelp, OK does nothing for 280.
                       if(activity is BaseGameActivity){
                           activity.gameHelp?.showFloatSetPopup(3)
                       }else if(activity is BaseRoomActivity){
                           activity.gameHelp?.showFloatSetPopup(3)
                       }
                    }
                    else -> {
                        manager.connectGameAction(gameId, requestCode)
                    }
                }
            }
            R.id.btn_cancel -> {
                if (requestCode != 280) {
                    manager.refreshButtonAction(true)
                    MiniGameTracker.reportGameExit(isExit = true)
                }
            }
            R.id.ext_tv -> {
                if (requestCode != 280) {
                    // For codes other than 280 the buttons are reset before the extension target
                    // is opened. For 280 only the target is opened.
                    manager.refreshButtonAction(true)
                }
                // tipExt is read as a JSON object with an integer target_type and string
                // target_title and target_value. For example,
                // {"target_type":1,"target_title":"t","target_value":"v"} opens type 1 with title
                // t and value v.
                val jsonObject = JsonParser.parseString(tip?.tipExt).asJsonObject
                AppUtil.openTarget(
                    ActivityUtils.getTopActivity(),
                    jsonObject.get("target_type").asInt,
                    jsonObject.get("target_title").asString,
                    jsonObject.get("target_value").asString
                )
            }
            else -> {

            }
        }
    }
}
