/*
 * Caches one chat session's state: its id and type, its chat-room entry result, its last message
 * and its unread count.
 */
package chat

import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

data class CachedChatBean(
    var sessionId: String?,
    var sessionTypeEnum: SessionTypeEnum = SessionTypeEnum.ChatRoom,
    var loginInfo: EnterChatRoomResultData? = null,
    var lastMsg : IMMessage? = null,
    var unreadCount : Int = 0
) {

    /**
     * Returns true only when loginInfo is present and its status equals StatusCode.LOGINED. A null
     * loginInfo returns false.
     */
    fun isLoggedIn() : Boolean {
        if (this.loginInfo ==null) {
            return false
        }
        return this.loginInfo?.status == StatusCode.LOGINED
    }


}
