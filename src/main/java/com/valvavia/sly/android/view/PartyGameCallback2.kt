/*
 * Declares the callbacks a party-game view receives for invites, game details, downloads,
 * messages, ready state, round, score, game end and room close.
 */
package com.valvavia.sly.android.view

import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import java.io.File

interface PartyGameCallback2 {
    /**
     * Defaults to false, and message handling defaults to a no-op, so implementers may skip both.
     */
    fun isActive() = false

    fun onInvite(inviterUuid: String, inviterName: String)

    fun onDetailLoaded(detail: PartyGameDetailBean?, level: PartyGameLevelBean?)

    fun onDownloadComplete(folder: File, version: Long)

    fun onMessageReceived(msg: String?) {}

    fun onReadyChanged(ready: Boolean)

    fun onRoundChanged(round: Int)

    fun onScoreChanged(score: Int)

    fun onGameEnd()

    fun onRoomClosed()
}
