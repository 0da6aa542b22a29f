/*
 * Keeps the relay message pointed at the newest message scrolled into view. Times compare as 0
 * when the item or the relay message is missing.
 */
package com.valvavia.sly.android.activity.room

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import kotlin.jvm.internal.Ref
import kotlin.math.max

class RelayScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: BaseRoomActivity,
    private val hintCount: Ref.IntRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val roomMessage = activity.getRoomMessageAdapter().getItemOrNull(lastVisibleItemPosition)
        val roomMessageTime = roomMessage?.time ?: 0L
        val relayMsgTime = activity.getRelayMsg()?.time ?: 0L
        if (roomMessageTime > relayMsgTime) {
            activity.setRelayMsg(roomMessage)
            // Counts the messages after the relay message. For example, with 10 messages and the
            // relay at index 6, the count is 9 - 6 = 3. If indexOf returns -1, max clamps it to 0,
            // giving 9.
            hintCount.element = activity.getRoomMessageAdapter().data.lastIndex -
                    max(0, activity.getRoomMessageAdapter().data.indexOf(activity.getRelayMsg()))
            activity.setMsgHintCount(
                activity.findViewById<TextView>(R.id.room_msg_hint),
                hintCount.element
            )
        }
    }
}
