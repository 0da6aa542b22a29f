package com.valvavia.sly.android.activity

import android.view.View
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.view.widget.DrawableText
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * description: 公屏消息滚动监听
 * @see RoomDetailActivityV2.showMessageNoDanmu
 */
class MessageScrollListener(
    val position: Int,
    val counter: Ref.IntRef,
    val total: Int,
    val activity: RoomDetailActivityV2,
    val msg: RelayMsg,
    val manager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 实时更新 maxVisibleIndexBeforeSend 最大可见位置
        val lastVisiblePosition = manager.findLastVisibleItemPosition()
        // Running maximum, so scrolling back up never lowers it.
        activity.maxVisibleIndexBeforeSend = max(lastVisiblePosition, activity.maxVisibleIndexBeforeSend)

        // 最后可见位置未到达 position 时不处理
        if (position > lastVisiblePosition) {
            // Nothing is updated until the target position has scrolled into view.
            return
        }

        // 剩余未读消息数
        counter.element = max(0, min(total - activity.maxVisibleIndexBeforeSend, total - lastVisiblePosition))
        activity.setMsgHintCount(activity.findViewById<DrawableText>(R.id.room_msg_hint), counter.element)

        // Hidden on every qualifying scroll, even when the count just set is above zero.
        activity.findViewById<DrawableText>(R.id.room_msg_hint).visibility = View.GONE
    }
}
