/*
 * Runs a message list panel for one NIM session, with the PanelConnector supplying the list view,
 * adapter, session identity and event callbacks. attach() sets up the RecyclerView, may query
 * history through MessageLoader, and registers receive observers; detach() unregisters them and
 * drops the layout listener. Incoming batches from the chat-room or normal observer both go
 * through processMessages. It keeps only this session's messages, lets the connector filter them,
 * and handles custom messages and recalls. It then scrolls to the bottom or grows an
 * unseen-message count. Scrolling takes two steps: a jump to the last position, then a further
 * nudge on the next layout pass.
 */
package com.valvavia.sly.android.nim

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.im.IMUndoMsgBean
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.nim.loader.MessageLoader

class MessagePanelHandler(
    var panelConnector: PanelConnector,
) {
    private var messageCount = 0
    /**
     * Created on first access and cached by lazy, including a null result; when it is null, add,
     * remove and scroll calls do nothing.
     */
    val messageAdapter by lazy { panelConnector.createMessageAdapter() }
    /**
     * The loader gets this handler and is also registered as the up-fetch listener in
     * setupMessageList.
     */
    private val mMessageLoader by lazy { MessageLoader(this) }

    /**
     * Held in a field so the same instance is passed when registering and when unregistering.
     */
    private val mChatRoomMessageObserver: Observer<List<ChatRoomMessage>> by lazy {
        Observer<List<ChatRoomMessage>> { messages ->
            processMessages(messages)
        }
    }

    private val messageObserver: Observer<List<IMMessage>> =
        Observer<List<IMMessage>> { messages ->
            processMessages(messages)
        }

    private val mKickOutObserver: Observer<ChatRoomKickOutEvent> by lazy {
        Observer<ChatRoomKickOutEvent> { chatRoomKickOutEvent ->
            panelConnector.onKickedOut(chatRoomKickOutEvent.reason)
        }
    }

    fun addMessage(message: IMessageBean) {
        // Always scrolls after appending, whether or not the user was at the bottom.
        messageAdapter?.addData(message)
        scrollToBottom()
    }

    fun detach() {
        registerObservers(false)
        panelConnector.getMessageListView()?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The list is set up before history is queried and before observers start delivering live
     * messages, so the adapter and layout listener already exist.
     */
    fun attach() {
        setupMessageList()
        loadHistoryIfNeeded()
        registerObservers(true)
    }

    fun loadHistoryIfNeeded() {
        if (panelConnector.canLoadHistory()) {
            mMessageLoader.queryHistory()
        }
    }

    private fun setupMessageList() {
        // Without a list view nothing is configured and layoutListener stays null.
        val messageListView = panelConnector.getMessageListView() ?: return
        messageListView.layoutManager = LinearLayoutManager(messageListView.context)
        messageListView.overScrollMode = View.OVER_SCROLL_NEVER
        // Up-fetch lets reaching the top of the list ask mMessageLoader for older messages.
        messageAdapter?.upFetchModule?.isUpFetchEnable = true
        messageAdapter?.upFetchModule?.setOnUpFetchListener(mMessageLoader)
        messageListView.adapter = messageAdapter

        // A new listener is created on each setup and replaces the stored one, so detach removes
        // only the latest.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { scrollToEndIfPending(messageListView) }
        messageListView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set by scrollToBottom and cleared by the next global layout pass.
     */
    private var pendingScrollToBottom = false

    private fun isChatRoom(): Boolean {
        return panelConnector.sessionType == SessionTypeEnum.ChatRoom
    }

    private fun registerObservers(register: Boolean) {
        // Registration is skipped unless the client is logged in; removal always runs.
        if (register && NIMClient.getStatus() != StatusCode.LOGINED) {
            return
        }

        // Chat-room sessions also watch for kick-out events; other session types only watch for
        // received messages.
        if (isChatRoom()) {
            NIMClient.getService(ChatRoomServiceObserver::class.java)
                .observeReceiveMessage(mChatRoomMessageObserver, register)
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(mKickOutObserver, register)
        } else {
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(messageObserver, register)
        }
    }

    private fun isCurrentSessionMessage(message: IMMessage): Boolean {
        // Both the id and the type must match; enum constants compare by identity.
        return message.sessionId == panelConnector.sessionId && message.sessionType === panelConnector.sessionType
    }

    private fun processMessages(chatRoomMessages: List<IMMessage>?) {
        if (chatRoomMessages.isNullOrEmpty()) {
            return
        }
        // Only messages from this panel's session are kept.
        val sessionMessages = chatRoomMessages.filter { isCurrentSessionMessage(it) }
        if (sessionMessages.isEmpty()) {
            return
        }
        // Check if the last item in the list is visible
        val anyVisibleItemIsLast: Boolean =
            panelConnector.getMessageListView()?.canScrollVertically(1) != true || isLastItemVisible()

        // The connector may drop or reorder messages; the default returns the input unchanged.
        val emptyList = panelConnector.filterMessages(sessionMessages,true).toMutableList()
        // Return early if no messages
        if (emptyList.isEmpty()) {
            return
        }
        // Custom messages go only to onCustomMessage. Every other message, recall notifications
        // included, reaches onMessageProcessed.
        for (message in emptyList) {
            // 处理自定义消息
            if(message.msgType == MsgTypeEnum.custom){
                panelConnector.onCustomMessage(message)
                continue
            }

            // 处理撤回消息
            if (message.msgType == MsgTypeEnum.notification) {
                val attachment = message.attachment
                if (attachment is NotificationAttachment &&
                    attachment.type === NotificationType.ChatRoomRecall) {

                    // A malformed attachment yields null, so the recall is skipped instead of
                    // throwing.
                    val imUndoMsgBean = try {
                        GsonUtils.fromJson(message.attachStr, IMUndoMsgBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    imUndoMsgBean?.data?.msgId?.let {
                        Log.d("RoomChatMessageView", "processMessage removeMessage $it")
                        removeMessageByUuid(it)
                    }
                }
            }
            panelConnector.onMessageProcessed(message)
        }

        if (anyVisibleItemIsLast) {
            messageCount = 0
            scrollToBottom()
        } else {
            // The unseen count keeps growing across batches while the user is away from the
            // bottom. It is reset when a batch arrives while the user is at the bottom.
            messageCount += emptyList.size
            // Example: with the user scrolled up, batches of 3 and then 2 messages report 3 and
            // then 5. The count uses the size after connector filtering, custom messages included.
            panelConnector.onMessageCountChanged(messageCount)
        }
    }


    /**
     * Removes only the first entry whose message uuid matches, in place in adapter.data, and
     * notifies with that entry's index. A null uuid, a missing adapter or no match changes
     * nothing.
     */
    fun removeMessageByUuid(uuid: String?) {
        if (uuid == null) return
        val adapter = messageAdapter ?: return
        val mutableList = adapter.data
        var index = 0
        val iterator = mutableList.iterator()
        while (iterator.hasNext()) {
            val iMessageBean = iterator.next()
            if (iMessageBean.message?.uuid == uuid) {
                iterator.remove()
                adapter.notifyItemRemoved(index)
                break
            }
            ++index
        }
    }

    private fun isLastItemVisible(): Boolean {
        val adapter = messageAdapter ?: return false
        val listView = panelConnector.getMessageListView() ?: return false

        // The cast depends on the LinearLayoutManager installed in setupMessageList.
        val layoutManager = listView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Example: with 20 items, a last visible position of 19 gives 19 >= 19, so true. With no
        // data, -1 >= -1 is also true.
        return lastVisibleItemPosition >= adapter.data.size - 1
    }

    fun scrollToBottom() {
        val adapter = messageAdapter ?: return
        val listView = panelConnector.getMessageListView() ?: return
        listView.scrollToPosition(adapter.data.size - 1)
        // The flag makes the next global layout scroll further down once newly added items are
        // laid out.
        pendingScrollToBottom = true
    }

    private fun scrollToEndIfPending(messageListView: RecyclerView) {
        if (pendingScrollToBottom) {
            // scrollBy stops at the end of the content, so 1000 is an upper bound, not an exact
            // offset.
            messageListView.scrollBy(0, 1000)
            pendingScrollToBottom = false
        }
    }

    fun loadHistory() {
        // Unlike loadHistoryIfNeeded, this skips the canLoadHistory check.
        mMessageLoader.queryHistory()
    }

}
