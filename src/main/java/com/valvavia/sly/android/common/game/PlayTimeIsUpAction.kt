/*
 * A function object that, given a text view, starts a PlayTimeCountDownTimer bound to the same
 * popup and helper, converting duration from seconds to milliseconds.
 */
package com.valvavia.sly.android.common.game

import android.widget.TextView
import com.valvavia.sly.android.dialog.game.TimeIsUpPopup

/**
 * 游戏时长用完弹窗中启动退出倒计时
 * */
internal class PlayTimeIsUpAction(
    private val duration: Long,
    private val popup: TimeIsUpPopup,
    private val help: GameHelp
) :
    (TextView?) -> Unit {

    override fun invoke(view: TextView?) {
        PlayTimeCountDownTimer(
            popup, view, help, duration * 1000
        ).start()
    }
}
