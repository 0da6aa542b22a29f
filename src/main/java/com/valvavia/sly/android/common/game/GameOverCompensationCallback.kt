/*
 * Saves compensation minutes in the in-memory cache under "compensation_time" and forwards them to
 * the current popup, but only if that popup is a LaunchGameFailPopup.
 */
package com.valvavia.sly.android.common.game

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.dialog.game.LaunchGameFailPopup

class GameOverCompensationCallback(
    private val help: GameHelp
) : (Long) -> Unit {

    override fun invoke(minutes: Long) {
        // The value is cached even when no matching popup is showing.
        CacheMemoryStaticUtils.put("compensation_time", minutes)
        val popup = help.popupView
        if (popup is LaunchGameFailPopup) {
            popup.setCompensationMinutes(minutes)
        }
    }

}
