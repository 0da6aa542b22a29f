package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString

/** A notification of the echo server (proto "Notification"). */
class NotificationOuterClass private constructor() {

    /** code = 1, content = 2, data = 3 (JSON). */
    class Notification(val code: Int, val content: String, val data: String) {
        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteString): Notification {
                var code = 0
                var content = ""
                var data = ""
                readFields(bytes) { field, input ->
                    when (field) {
                        1 -> { code = input.readUInt32(); true }
                        2 -> { content = input.readString(); true }
                        3 -> { data = input.readString(); true }
                        else -> false
                    }
                }
                return Notification(code, content, data)
            }
        }
    }
}
