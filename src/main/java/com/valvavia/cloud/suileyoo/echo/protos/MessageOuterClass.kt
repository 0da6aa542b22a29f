package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString

/** The frame of the echo server's WebSocket: its type and the message it carries (proto "Message"). */
class MessageOuterClass private constructor() {

    /** type = 1, content = 2. */
    class Message(val type: Type, val content: ByteString) {

        enum class Type(val number: Int) {
            RESERVE(0),
            PING(10001),
            PONG(10002),
            NOTIFICATION(10100),
            PARTY_GAME_NOTIFICATION(10101),
            AUTHORIZATION_NOTIFICATION(11000),
            BALANCE_NOTIFICATION(11001),
            RECHARGE_NOTIFICATION(11002),
            USER_INFO_NOTIFICATION(11003),
            MEMBER_INFO_NOTIFICATION(11004),
            GROWTH_INFO_NOTIFICATION(11005),
            TASK_AWARD_NOTIFICATION(11006),
            MEDAL_DONE_NOTIFICATION(11007),
            USER_INFO_REQUEST(51000),
            USER_INFO_RESPONSE(51000001),
            UNRECOGNIZED(-1);

            companion object {
                @JvmStatic
                fun forNumber(number: Int): Type? = entries.firstOrNull { it.number == number && it != UNRECOGNIZED }
            }
        }

        fun toByteString(): ByteString {
            val out = ByteString.newOutput()
            val coded = com.google.protobuf.CodedOutputStream.newInstance(out)
            coded.writeEnum(1, type.number)
            coded.writeBytes(2, content)
            coded.flush()
            return out.toByteString()
        }

        override fun toString() = "Message(type=$type, content=${content.size()} bytes)"

        companion object {
            @JvmStatic
            fun parseFrom(data: ByteString): Message {
                var type = Type.RESERVE
                var content = ByteString.EMPTY
                readFields(data) { field, input ->
                    when (field) {
                        1 -> { type = Type.forNumber(input.readEnum()) ?: Type.UNRECOGNIZED; true }
                        2 -> { content = input.readBytes(); true }
                        else -> false
                    }
                }
                return Message(type, content)
            }

            @JvmStatic
            fun parseFrom(data: ByteArray): Message = parseFrom(ByteString.copyFrom(data))
        }
    }
}
