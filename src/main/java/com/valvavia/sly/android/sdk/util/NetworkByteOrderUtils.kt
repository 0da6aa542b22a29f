package com.valvavia.sly.android.sdk.util

import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Packs the data-channel messages to the cloud host in network byte order: the message type as an
 * int, then each field in its own width (byte, short, int, long, float, a boolean as one byte, a
 * string as its UTF-8 length and bytes). A response is the type and a return code as ints,
 * followed by a UTF-8 JSON object of its further fields.
 */
object NetworkByteOrderUtils {

    private fun pack(type: Int, vararg fields: Any): ByteArray {
        val strings = fields.map { if (it is String) it.toByteArray(Charsets.UTF_8) else null }
        var size = 4
        fields.forEachIndexed { i, f ->
            size += when (f) {
                is Byte, is Boolean -> 1
                is Short -> 2
                is Long -> 8
                is String -> 4 + strings[i]!!.size
                else -> 4
            }
        }
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN).putInt(type)
        fields.forEachIndexed { i, f ->
            when (f) {
                is Byte -> buffer.put(f)
                is Boolean -> buffer.put(if (f) 1 else 0)
                is Short -> buffer.putShort(f)
                is Long -> buffer.putLong(f)
                is Float -> buffer.putFloat(f)
                is String -> buffer.putInt(strings[i]!!.size).put(strings[i])
                else -> buffer.putInt((f as Number).toInt())
            }
        }
        return buffer.array()
    }

    @JvmStatic
    fun parseResponse(bytes: ByteArray): Map<String, String> {
        val map = HashMap<String, String>()
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
        if (buffer.remaining() >= 4) map["type"] = buffer.int.toString()
        if (buffer.remaining() >= 4) map["ret"] = buffer.int.toString()
        val rest = String(bytes, buffer.position(), buffer.remaining(), Charsets.UTF_8).trim('\u0000', ' ')
        if (rest.startsWith("{")) {
            val json = JSONObject(rest)
            for (key in json.keys()) map[key] = json.get(key).toString()
        }
        return map
    }

    @JvmStatic
    fun sendConnectMessage(type: Int, acid: Long, platformId: Int, gameId: Int, sign: String, wallpaper: String?) =
        pack(type, acid, platformId, gameId, sign, wallpaper ?: "")

    @JvmStatic
    fun sendHeartbeatMessage(type: Int, seq: Int) = pack(type, seq)

    @JvmStatic
    fun sendBackHomeMessage(type: Int) = pack(type)

    @JvmStatic
    fun sendRestartGameMessage(type: Int, acid: Long, platformId: Int, gameId: Int) =
        pack(type, acid, platformId, gameId)

    @JvmStatic
    fun sendRestartGameMessageWithBooster(type: Int, acid: Long, platformId: Int, gameId: Int, keyCode: Int, keyAction: Int) =
        pack(type, acid, platformId, gameId, keyCode, keyAction)

    @JvmStatic
    fun sendModifyBitrateMessage(type: Int, acid: Long, minBitrate: Int, maxBitrate: Int) =
        pack(type, acid, minBitrate, maxBitrate)

    @JvmStatic
    @JvmOverloads
    fun sendKeyboardMessage(type: Int, vkCode: Int, scanCode: Int, action: Byte, modifiers: Byte, repeat: Boolean = false) =
        pack(type, vkCode, scanCode, action, modifiers, repeat)

    @JvmStatic
    @JvmOverloads
    fun sendMouseMessage(type: Int, action: Byte, button: Byte, x: Short, y: Short, flag: Byte, wheel: Byte, isAuto: Boolean = false) =
        pack(type, action, button, x, y, flag, wheel, isAuto)

    @JvmStatic
    fun sendTouchScreenMessage(type: Int, action: Byte, pointerId: Int, x: Short, y: Short) =
        pack(type, action, pointerId, x, y)

    @JvmStatic
    @JvmOverloads
    fun sendUpdatePadMessage(
        type: Int, padId: Int, buttons: Int, leftX: Short, leftY: Short, rightX: Short, rightY: Short,
        leftTrigger: Byte, rightTrigger: Byte, padType: Int, fromTouch: Boolean = false
    ) = pack(type, padId, buttons, leftX, leftY, rightX, rightY, leftTrigger, rightTrigger, padType, fromTouch)

    @JvmStatic
    fun updateResistanceMessage(value: Int) = pack(0x200014, value)

    @JvmStatic
    fun sendStringInputMessage(type: Int, text: String?) = pack(type, text ?: "")

    @JvmStatic
    fun sendClipboardMessage(type: Int, text: String) = pack(type, text)

    @JvmStatic
    fun sendExtensionData(type: Int, screenWidth: Int, screenHeight: Int, extension: String) =
        pack(type, screenWidth, screenHeight, extension)

    @JvmStatic
    fun sendGameUpNumber(type: Int, players: String) = pack(type, players)

    @JvmStatic
    fun sendGetGameBoosterData() = pack(0x200019)

    @JvmStatic
    fun sendCancelSoftInputFocus() = pack(0x20001A)
}
