package app.websocket.compress

import okio.Buffer
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageDeflaterTest {
    private fun roundTrip(deflater: MessageDeflater, inflater: MessageInflater, text: String): Buffer {
        val frame = Buffer().writeUtf8(text)
        deflater.compress(frame)
        val compressed = frame.copy()
        inflater.decompress(frame)
        assertEquals(text, frame.readUtf8())
        return compressed
    }

    @Test
    fun compressedMessageInflatesBackAndDropsTheSyncTail() {
        val compressed = roundTrip(MessageDeflater(false), MessageInflater(false), "hello ".repeat(50))
        assertTrue(compressed.size < 300)
        assertFalse(compressed.snapshot().endsWith("0000ffff".decodeHex()))
    }

    @Test
    fun contextTakeoverShrinksARepeatedMessageAndNoTakeoverDoesNot() {
        val text = "the same message, sent twice over one socket"
        val shared = MessageDeflater(false)
        val sharedIn = MessageInflater(false)
        val first = roundTrip(shared, sharedIn, text).size
        assertTrue(roundTrip(shared, sharedIn, text).size < first)

        val fresh = MessageDeflater(true)
        val freshIn = MessageInflater(true)
        val once = roundTrip(fresh, freshIn, text).size
        assertEquals(once, roundTrip(fresh, freshIn, text).size)
    }

    @Test
    fun emptyMessageInflatesBackToEmpty() {
        roundTrip(MessageDeflater(false), MessageInflater(false), "")
    }

}
