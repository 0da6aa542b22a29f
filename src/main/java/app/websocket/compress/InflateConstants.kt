/*
 * Holds 0xFFFF (65535), the largest unsigned 16-bit value.
 */
package app.websocket.compress

/**
 * MessageInflater writes this with writeInt, which emits the four big-endian bytes 00 00 FF FF
 * after each payload.
 */
const val MAX_UNSIGNED_SHORT = 0xFFFF
