/*
 * Item click handler for joining a room. When the float bean has an online room id, it calls
 * HttpUtil.exitPartyGame with that id, request code 278 and a Bundle carrying gameId.
 */
package com.valvavia.sly.android.common

import android.os.Bundle
import android.view.View
import app.listener.ItemClickListener
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.http.HttpUtil

class JoinRoomCallback(
    private val bean: GameFloatBean?,
    private val manager: GameManager,
    private val gameId: Long): ItemClickListener<Any>() {
    override fun joinRoom(view: View?, any: Any?) {
        val ddRid = bean?.onlineRoom?.ddRid
        // A null bean, onlineRoom or ddRid skips the call entirely. Inside apply, this refers to
        // the ddRid itself.
        ddRid?.apply {
            val bundle = Bundle().apply {
                putLong("gameId", gameId)
            }
            HttpUtil.exitPartyGame(
                manager,
                this,
                278,
                bundle
            )
        }

    }
}
