package com.valvavia.sly.android.thirdgame.utils

import com.google.gson.JsonObject
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.enum_.KickOutRoomType
import com.valvavia.sly.android.nim.bean.CustomData

/**
 * What a game room's chat (RoomMessageHelper) tells its page. Every member has a default, so a
 * page overrides only what it shows. Some events stand under two names (the game pages' and the
 * voice room's): the first one is called and, unless overridden, hands on to the second.
 */
interface RoomEventListener {

    /** Messages sent before this time (ms) are not shown; 0 shows all. */
    fun joinRoomTime(): Long = getRoomSerialId()

    fun getRoomSerialId(): Long = 0L

    /** False: the chat's earlier messages are not loaded. */
    fun isListening(): Boolean = true

    /** True: custom messages go on as they are, with no parsed events. */
    fun isSkipForward(): Boolean = false

    /** Whether a custom message's own toast is shown. */
    fun shouldShowToast(): Boolean = true

    /** The chat room could not be entered: the page closes. */
    fun onRoomClosed() = onFinish()

    fun onFinish() {}

    fun onKickOut(type: KickOutRoomType) {}

    fun onCustomMessage(message: IMMessage) {}

    /** A gift was given (its animation's data). */
    fun onGiftMessage(jsonData: JsonObject, customData: CustomData) = onShowGiftAnimation(jsonData, customData)

    fun onShowGiftAnimation(jsonData: JsonObject, customData: CustomData) {}

    /** Someone else followed, entered or did something the room animates. */
    fun onRoomNormalAnim(data: CustomData) = onCustomData(data)

    fun onCustomData(data: CustomData) {}

    fun onTextMessage(message: IMMessage, fromSelf: Boolean) = onMessage(message, fromSelf)

    fun onMessage(message: IMMessage, isSelf: Boolean) {}

    fun onHistoryMessages(messages: List<IMMessage>) {}
}
