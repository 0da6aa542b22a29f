package app.websocket.compress

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

/**
 * When the client receives the payload, we append tail bytes (0x00 0x00 0xff 0xff) and then we give
 * the complete payload to the Inflater.
 * When the client compresses data, we remove the tail bytes (0x00 0x00 0xff 0xff).
 */
class MessageDeflater(
    private val noContextTakeover: Boolean
) : Closeable {

    private val deflateBuffer: Buffer = Buffer()

    private val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private val deflaterSink: DeflaterSink = DeflaterSink(deflateBuffer, deflater)

    fun compress(buffer: Buffer) {
        // Must start empty, because all of it is moved into the caller's buffer at the end.
        require(deflateBuffer.size == 0L)

        // Without context takeover, each message is compressed independently of earlier ones.
        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()

        // Strip a trailing tail so the receiver can re-append it; otherwise end with one zero
        // byte.
        if (deflateBuffer.endsWithTail(TAIL_BYTES)) {
            deflateBuffer.readAndWriteUnsafe().use {
                it.resizeBuffer(deflateBuffer.size - TAIL_SIZE)
            }
        } else {
            deflateBuffer.writeByte(0)
        }
        buffer.write(deflateBuffer, deflateBuffer.size)
    }

    fun Buffer.endsWithTail(tail: ByteString): Boolean {
        return rangeEquals(size - tail.size, tail)
    }

    override fun close() {
        deflaterSink.close()
    }
}
