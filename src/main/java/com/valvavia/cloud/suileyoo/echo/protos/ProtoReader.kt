package com.valvavia.cloud.suileyoo.echo.protos

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat

/**
 * Reads the fields of one protobuf message from the echo (WebSocket) server: [onField] gets each
 * field number with the stream positioned on its value and returns false for fields it does not
 * know, which are skipped.
 */
internal inline fun readFields(data: ByteString, onField: (Int, CodedInputStream) -> Boolean) {
    val input = data.newCodedInput()
    while (true) {
        val tag = input.readTag()
        if (tag == 0) break
        if (!onField(WireFormat.getTagFieldNumber(tag), input)) input.skipField(tag)
    }
}
