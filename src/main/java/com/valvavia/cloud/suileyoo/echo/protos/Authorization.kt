package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString

/** The echo server's answer on the connection's token (proto "Authorization"). */
class Authorization private constructor() {

    /** status = 1, data = 2 (an Any holding e.g. [AuthorizationBanData]). */
    class AuthorizationNotification(val status: Status, val data: com.google.protobuf.Any) {

        enum class Status(val number: Int) {
            RESERVE(0), SUCCESS(1), EXPIRED(2), KICK_OUT(3), INVALID(4), DESTROYED(5), BAN(7), UNRECOGNIZED(-1)
        }

        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteString): AuthorizationNotification {
                var status = Status.RESERVE
                var data = com.google.protobuf.Any.getDefaultInstance()
                readFields(bytes) { field, input ->
                    when (field) {
                        1 -> { val n = input.readEnum(); status = Status.entries.firstOrNull { it.number == n } ?: Status.UNRECOGNIZED; true }
                        2 -> { data = com.google.protobuf.Any.parseFrom(input.readBytes()); true }
                        else -> false
                    }
                }
                return AuthorizationNotification(status, data)
            }
        }
    }

    /** Why an account is banned: status = 1, template = 2, values = 3 (reason, punish, endTime). */
    class AuthorizationBanData(val status: Int, val template: String, val valuesMap: Map<String, String>) {
        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteString): AuthorizationBanData {
                var status = 0
                var template = ""
                val values = LinkedHashMap<String, String>()
                readFields(bytes) { field, input ->
                    when (field) {
                        1 -> { status = input.readInt32(); true }
                        2 -> { template = input.readString(); true }
                        3 -> {
                            var key = ""
                            var value = ""
                            readFields(input.readBytes()) { f, entry ->
                                when (f) {
                                    1 -> { key = entry.readString(); true }
                                    2 -> { value = entry.readString(); true }
                                    else -> false
                                }
                            }
                            values[key] = value
                            true
                        }
                        else -> false
                    }
                }
                return AuthorizationBanData(status, template, values)
            }
        }
    }
}
