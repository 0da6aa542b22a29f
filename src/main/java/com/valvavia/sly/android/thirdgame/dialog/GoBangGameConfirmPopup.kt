package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import com.valvavia.sly.android.enum_.ConfirmPopupType

/**
 * The gobang room's confirm popup is the link game's (same layout and view sizes): type 0 asks
 * before leaving the game, 1 before standing up.
 */
typealias GoBangGameConfirmPopup = LinkGameConfirmPopup

fun GoBangGameConfirmPopup(context: Context, gameId: String, type: Int) =
    LinkGameConfirmPopup(context, gameId, if (type == 0) ConfirmPopupType.QUIT else ConfirmPopupType.STAND_UP)
