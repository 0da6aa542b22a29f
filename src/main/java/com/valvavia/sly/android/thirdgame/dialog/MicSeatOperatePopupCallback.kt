package com.valvavia.sly.android.thirdgame.dialog

/**
 * What the seat menu (MicSeatOperatePopup) reports: lock or unlock the seat, all seats, or invite to it.
 */
interface MicSeatOperatePopupCallback {
    fun onLock()

    fun onLockAll()

    fun onInvite()
}
