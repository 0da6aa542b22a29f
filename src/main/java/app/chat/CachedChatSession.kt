package app.chat

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * A chat session kept in memory: its id and type, the chat room entry result while logged in,
 * its last message and unread count.
 */
class CachedChatSession(
    private val sessionId: String?,
    var sessionType: SessionTypeEnum,
    var loginInfo: EnterChatRoomResultData? = null,
    var lastMsg: IMMessage? = null,
    var unreadCount: Int = 0
) {
    /** Logged in while the chat room entry result is kept. */
    fun isLoggedIn(): Boolean = loginInfo != null

    fun getLoginData(): EnterChatRoomResultData? = loginInfo

    fun getSessionTypeValue(): SessionTypeEnum = sessionType

    fun getLastMessage(): IMMessage? = lastMsg

    fun getUnreadTotal(): Int = unreadCount

    fun getSessionIdentifier(): String? = sessionId

    override fun toString() = "CachedChatSession($sessionId, $sessionType, loggedIn=${isLoggedIn()}, unread=$unreadCount)"
}
