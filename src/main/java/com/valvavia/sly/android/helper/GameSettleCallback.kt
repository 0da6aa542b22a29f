package com.valvavia.sly.android.helper

import com.valvavia.sly.android.thirdgame.bean.TeamMode

/**
 * What GameSettleHelper asks of its game page. The pages name some members differently (the
 * first name is called and, unless overridden, hands on to the next).
 */
interface GameSettleCallback {
    fun getGameId(): String?

    /** The serial of the round being settled. */
    fun getSerialNo(): String?

    fun getRoomSerial(): String?

    /** The game's code (which settlement popup shows it); Sud games give their mg id. */
    fun getGameCode(): String? = getMgId()

    fun getMgId(): String? = null

    /** The bubble game's team mode; null: no teams. */
    fun teamMode(): TeamMode? = null

    fun onAvatarClick(userId: Long) {}

    /** The player goes on (another round) from the settlement. */
    fun onContinueClick() = onSettleDismiss()

    /** The settlement is over: closed, timed out or gone on from. */
    fun onSettleDismiss() = onSettleClosed()

    fun onSettleClosed() {}

    fun onSettleShown() {}

    /** The settlement's data is cleared: the page is ready for the next round. */
    fun clearSettleData() = onContinueClick()

    fun onRefreshMic() = onMikeListChanged()

    fun onMikeListChanged() = refreshMic()

    fun refreshMic() {}
}
