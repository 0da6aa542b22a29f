package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString

/** Task messages of the echo server (proto "Task"). */
class Task private constructor() {

    /** A task's award: task_class = 1, tips = 2, value = 3. */
    class TaskAwardNotification(val taskClass: String, val tips: String, val value: Long) {
        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteString): TaskAwardNotification {
                var taskClass = ""
                var tips = ""
                var value = 0L
                readFields(bytes) { field, input ->
                    when (field) {
                        1 -> { taskClass = input.readString(); true }
                        2 -> { tips = input.readString(); true }
                        3 -> { value = input.readInt64(); true }
                        else -> false
                    }
                }
                return TaskAwardNotification(taskClass, tips, value)
            }
        }
    }
}
