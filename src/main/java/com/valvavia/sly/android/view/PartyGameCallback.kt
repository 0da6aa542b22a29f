/*
 * Receives a loaded party game detail, possibly null, plus an optional close notification.
 */
package com.valvavia.sly.android.view

import com.valvavia.sly.android.bean.game.PartyGameDetailBean

interface PartyGameCallback {
    fun onDetailLoaded(data: PartyGameDetailBean?)
    fun onClose() {}
}
