package app.websocket.compress

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

/**
 * When the client receives the payload, we append tail bytes (0x00 0x00 0xff 0xff) and then we give
 * the complete payload to the Inflater.
 * When the client compresses data, we remove the tail bytes (0x00 0x00 0xff 0xff).
 */
class MessageInflater(
    private val noContextTakeover: Boolean
) : Closeable {

    private val inflateBuffer: Buffer = Buffer()

    private val inflater: Inflater = Inflater(true /* noWrap */)

    private val inflaterSource: InflaterSource = InflaterSource(inflateBuffer, inflater)

    fun decompress(buffer: Buffer) {
        // Must start empty so only this message's bytes are inflated.
        require(inflateBuffer.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        inflateBuffer.writeAll(buffer)
        // 0xFFFF written as a 4-byte int gives 00 00 FF FF, the tail the sender removed.
        inflateBuffer.writeInt(MAX_UNSIGNED_SHORT)

        // Loop until the inflater has consumed every byte, the appended tail included, or has finished.
        val totalIn = inflater.bytesRead + inflateBuffer.size

        do {
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalIn && !inflater.finished())
    }

    override fun close() {
        inflaterSource.close()
    }
}
