package chatroom

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData

/**
 * Enters the IM chat room [roomId] with its own account ([enter]'s account and token, when
 * given): [onSuccess] gets the entry result, [onFail] the error code (-1 for an exception).
 */
class ChatRoomEnterRequest(
    private val roomId: String,
    private val onSuccess: (EnterChatRoomResultData) -> Unit,
    private val onFail: ((Int) -> Unit)? = null
) {
    fun enter(account: String?, token: String?) {
        val data = EnterChatRoomData(roomId)
        if (!account.isNullOrEmpty() && !token.isNullOrEmpty()) data.setIndependentMode(account, token)
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 1)
            .setCallback(object : RequestCallback<EnterChatRoomResultData> {
                override fun onSuccess(param: EnterChatRoomResultData) = onSuccess.invoke(param)
                override fun onFailed(code: Int) {
                    onFail?.invoke(code)
                }
                override fun onException(exception: Throwable) {
                    onFail?.invoke(-1)
                }
            })
    }

    /** Leaves the chat room when [exit] is set. */
    fun leave(exit: Boolean) {
        if (exit) NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
    }
}
