/*
 * Counts down once per second while the time-shortage popup is shown, writing the remaining time
 * in orange into the given TextView. It cancels itself if the popup is hidden during a tick. If
 * the popup is still shown at the end, it is dismissed, the game is left and a toast is shown.
 */
package com.valvavia.sly.android.common.game

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.dialog.TimeNoEnoughPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper

class TimeNoEnoughCountdownTimer(
        private val popup: TimeNoEnoughPopup,
        private val view: TextView?,
        private val help: GameHelp,
        duration: Long
) : CountDownTimer(duration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        if (popup.isShow) {
            SpanUtils.with(view).append("游戏启动完成，请在")
                    .append(" ${AppUtil.formatDurationMs(millisUntilFinished / 1000)} ")
                    .setForegroundColor(Color.parseColor("#F96F00"))
                    .append("内补充时长")
                    .create()
        } else {
            // A cancelled timer never reaches onFinish, so closing the popup early keeps the game
            // running.
            cancel()
        }
    }

    override fun onFinish() {
        if (popup.isShow) {
            popup.dismiss()
            help.leaveGame()
            ToastHelper.showUnusualTip("游戏时长不足\n已退出游戏")
        }
    }
}
