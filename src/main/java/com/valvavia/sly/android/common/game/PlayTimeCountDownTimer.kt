/*
 * Counts down the last seconds after playtime runs out, ticking once per second. While the popup
 * is showing, each tick rewrites the text view with the seconds left in orange; once the popup has
 * closed, the timer cancels itself. On finish it exits the game and dismisses the popup, but only
 * if the popup still shows.
 */
package com.valvavia.sly.android.common.game

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.dialog.game.TimeIsUpPopup

/**
 * 游戏时长用完后自动退出的倒计时
 * */
class PlayTimeCountDownTimer(
    private val popup: TimeIsUpPopup,
    private val view: TextView?,
    private val help: GameHelp,
    millisInFuture: Long
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        if (popup.isShow()) {
            help.exitGame()
            popup.dismiss()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (popup.isShow()) {
            SpanUtils.with(view)
                .append("游戏将于")
                .append(" ${millisUntilFinished / 1000}")
                .setForegroundColor(Color.parseColor("#FF6D1D"))
                .append("秒 后自动退出，补充时长后，可立即继续游戏")
                .create()
        } else {
            cancel()
        }
    }

}
