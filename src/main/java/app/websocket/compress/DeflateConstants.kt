package app.websocket.compress

import okio.ByteString
import okio.ByteString.Companion.decodeHex

/**
 * If we add these bytes at the end of the message, then the client receive them as if we send
 * an empty message with no compression.
 */
val TAIL_BYTES: ByteString = "000000ffff".decodeHex()

/**
 * Number of bytes cut from the end of compressed output.
 */
const val TAIL_SIZE = 4
