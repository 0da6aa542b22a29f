/*
 * A stateless singleton factory: each invoke returns a new, empty LinkedBlockingQueue of Android
 * Messages with no capacity bound, so no two callers share a queue.
 */
package com.valvavia.sly.android.activity.room

import android.os.Message
import java.util.concurrent.LinkedBlockingQueue

/** 创建 PK 消息队列 */
object PkMsgQueueFactory : Function0<LinkedBlockingQueue<Message>> {
    override fun invoke(): LinkedBlockingQueue<Message> {
        return LinkedBlockingQueue()
    }
}
