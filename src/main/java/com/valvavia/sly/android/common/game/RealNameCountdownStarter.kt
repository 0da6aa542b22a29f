/*
 * Starts a RealNameCountdownTimer for the given popup; the duration is given in seconds and
 * converted to milliseconds.
 */
package com.valvavia.sly.android.common.game

import android.widget.TextView

import com.valvavia.sly.android.dialog.RealNameAuthPopup

class RealNameCountdownStarter(
    private val scienceDuration: Long,
    private val popup: RealNameAuthPopup,
    private val help: GameHelp
) : (TextView?) -> Unit {

    override fun invoke(v: TextView?) {
        RealNameCountdownTimer(popup, v, help, scienceDuration * 1000).start()
    }

}
