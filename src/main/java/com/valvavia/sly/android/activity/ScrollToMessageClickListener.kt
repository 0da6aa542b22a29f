/*
 * On click, scrolls the room message list held by the adapter to a fixed position, then hides the
 * DrawableText that acts as the jump prompt.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.adapter.room.RelayRoomMsgAdapterV2
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.view.widget.DrawableText
import kotlin.jvm.internal.Ref

class ScrollToMessageClickListener(
    val text: DrawableText,
    val adapter: RelayRoomMsgAdapterV2,
    val counter: Ref.IntRef,
    val position: Int,
    val total: Int,
    val activity: RoomDetailActivityV2,
    val msg: RelayMsg,
    val manager: LinearLayoutManager,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // scrollToPosition jumps without animation and brings the item at position into view. The
        // jump uses the adapter's recyclerView rather than the passed manager.
        adapter.recyclerView.scrollToPosition(position)
        // The prompt is hidden after the scroll is requested, so each listener works as a one-shot
        // jump.
        text.visibility = View.GONE
    }
}
