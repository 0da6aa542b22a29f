/*
 * Pair of callbacks, each taking a RoomMikeQueueBean, for leaving and joining the queue.
 */
package app.listener

import com.valvavia.sly.android.bean.room.RoomMikeQueueBean

interface MikeQueueListener {
    fun onMikeQueueLeave(bean: RoomMikeQueueBean)
    fun onMikeQueueJoin(bean: RoomMikeQueueBean)
}
