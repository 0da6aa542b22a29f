/*
 * Runs the per-second countdown of a pending invite for PartyGameInviteMsgView, updating its label
 * and progress bar each tick and rebinding the message when time runs out.
 */
package com.valvavia.sly.android.view

import android.os.CountDownTimer
import com.netease.nimlib.sdk.msg.model.IMMessage

class InviteCountdownTimer(
    millisInFuture: Long,
    private val view: PartyGameInviteMsgView,
    private val message: IMMessage,
    private val inviteKey: String?
) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished / 1000).toInt()
        view.binding.tvLeftTime.text = String.format("%ss", seconds)
        // Progress is the elapsed seconds of a 60-second window, e.g. 45 s left gives 15.
        view.binding.progressBar.setProgress((60 - seconds).toFloat(), false)
    }

    override fun onFinish() {
        view.bindMessage(message, inviteKey)
    }
}
