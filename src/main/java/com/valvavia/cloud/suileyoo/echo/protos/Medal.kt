package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString

/** Medal messages of the echo server (proto "Medal"). */
class Medal private constructor() {

    /** A medal the user has just earned: id = 1, kind = 2. */
    class MedalDoneNotification(val id: Long, val kind: Int) {
        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteString): MedalDoneNotification {
                var id = 0L
                var kind = 0
                readFields(bytes) { field, input ->
                    when (field) {
                        1 -> { id = input.readInt64(); true }
                        2 -> { kind = input.readInt32(); true }
                        else -> false
                    }
                }
                return MedalDoneNotification(id, kind)
            }
        }
    }
}
