/*
 * Shows a chat room's messages in a RecyclerView. enterRoom opens a ChatRoomEnterRequest, and on
 * success it builds a MessagePanelHandler around a RoomMessageListener, which passes incoming,
 * history and custom messages back into this view. Plain and history messages become IMessageBean
 * rows once their senders' profiles are fetched. Custom messages are decoded from JSON and routed
 * by their typeNew code to RoomMessageCallback, some of them through a 500 ms debounced
 * main-thread Handler. The callback, the session and the panel handler are shared state: enterRoom
 * sets it up and onDestroy clears it.
 */
package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.push.getFaceUrl
import app.push.getId
import app.push.getTimestamp
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.nim.MessagePanelHandler
import com.valvavia.sly.android.nim.adapter.GameRoomMsgAdapter
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.CustomMessage
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import chatroom.ChatRoomEnterRequest
import listener.ClickListener

/**
 * 房间聊天消息视图组件
 *
 * 基于自定义 View 对房间聊天消息进行统一展示，内部处理数据拉取、消息监听、房间生命周期。
 */
open class RoomChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), LoadingRequestListener {

    companion object {
        /**
         * These are the handler's what codes, and scheduleMessage debounces them: FIRST ends in
         * onFirstTimeout and SECOND in onSecondTimeout.
         */
        const val MSG_CALLBACK_FIRST = 0
        const val MSG_CALLBACK_SECOND = 1

        /**
         * Picks the row type. A custom message with an attachment gets 3 if that attachment is a
         * ShareCardAttachment and 4 otherwise; anything else, including null, keeps fallbackType.
         * For example, a text message called with fallback 1 stays 1. Type 3 is also the type
         * sendGiftMessage gives its gift rows.
         */
        fun resolveViewType(message: IMMessage?, fallbackType: Int): Int {
            if (message != null && message.msgType == MsgTypeEnum.custom && message.attachment != null) {
                return if (message.attachment is ShareCardAttachment) 3 else 4
            }
            return fallbackType
        }

    }

    /**
     * Bound to the main looper, so the timeout callbacks run on the UI thread whichever thread
     * called scheduleMessage. The callback is read only when the message fires, so a null callback
     * at that moment makes it a no-op.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_CALLBACK_FIRST -> roomMessageCallback?.onFirstTimeout()
                MSG_CALLBACK_SECOND -> roomMessageCallback?.onSecondTimeout()
            }
        }
    }

    /**
     * Hooks the owner implements, and only getEntryTime lacks a default. The defaults do nothing,
     * allow only text messages, put every user at mic index 0 and decline long clicks by returning
     * false.
     */
    interface RoomMessageCallback  {
        fun onCustomDataReceived(data: CustomData) {}
        fun onGiftReceived(data: CustomData) {}
        fun onRoomRefresh() {}
        fun onWelcomeMessage(content: String) {}
        fun onSerialNoReceived(serialNo: String?) {}
        fun onMessagesCleared() {}
        fun onJsonDataReceived(jsonData: JsonObject, customData: CustomData) {}
        fun onRoomReset() {}
        fun onRoomEntered() {}
        fun onEnterFailed() {}
        fun onStatusChanged(status: Int) {}
        fun onFirstTimeout() {}
        fun onSecondTimeout() {}
        fun onRoomClosed() {}
        fun onUpdateStatus() {}
        fun onSeatChanged(refresh: Boolean) {}
        fun onUserClick(userId: Long) {}
        fun onUserLongClick(userId: Long?) = false
        fun onClick(v: View?) {}
        fun onLinkClick(roomId: String) {}
        fun getEntryTime(): Long
        /**
         * RoomMessageListener.allowedMsgTypes reads this each time it is asked.
         */
        fun getSupportedMsgTypes(): Array<MsgTypeEnum>? = arrayOf(MsgTypeEnum.text)
        fun getMicIndex(userId: Long): Int = 0
        fun onMessageAppend(iMessageBean: IMessageBean, isHistory: Boolean = false) {}
    }

    /**
     * Every lambda below reads this afresh, so replacing or clearing it redirects callbacks still
     * pending, such as profile fetches.
     */
    var roomMessageCallback: RoomMessageCallback? = null

    /**
     * Held so onDestroy can leave the room; the constructor result and the also block assign the
     * same object.
     */
    private var chatRoomSession: ChatRoomEnterRequest? = null

    /**
     * Created only after a successful enter, so it is null before that and after onDestroy, and
     * addMessage and the adapter calls are skipped then.
     */
    var mMessagePanelHandler: MessagePanelHandler? = null

    /**
     * Builds the request with a success lambda and a failure lambda that receives a status code,
     * then starts it with the given number and password. On success the panel is attached before
     * onRoomEntered, so the listener is already in place when the callback runs.
     */
    open fun enterRoom(roomId: String, roomNumber: String?, roomPwd: String?) {
        chatRoomSession = ChatRoomEnterRequest(roomId, {
            initMessagePanel(roomId)
            roomMessageCallback?.onRoomEntered()
        }, { statusCode ->
            when (statusCode) {
                -1000 -> {
                    // Besides showing the tip, code -1000 re-runs AppUtil.initNimSdk.
                    ToastHelper.showUnusualTip("聊天服务初始化失败，请稍后再试～")
                    AppUtil.initNimSdk()
                }
                13002 -> ToastHelper.showUnusualTip("聊天室状态异常，请重新进入")
                13003 -> ToastHelper.showUnusualTip("你已被拉入黑名单，不能再进入")
                404 -> ToastHelper.showUnusualTip("房间不存在")
                else -> ToastHelper.showUnusualTip("聊天室状态异常，code=$statusCode")
            }
            // Every failure code, listed or not, ends with onEnterFailed after its tip.
            roomMessageCallback?.onEnterFailed()
        }).also {
            chatRoomSession = it
            it.enter(roomNumber, roomPwd)
        }
    }

    /**
     * Wraps a RoomMessageListener bound to this view and roomId, then attaches it; filtering,
     * processing and adapter creation reach this view through that listener.
     */
    fun initMessagePanel(roomId: String) {
        mMessagePanelHandler = MessagePanelHandler(RoomMessageListener(roomId, this)).also {
            it.attach()
        }
    }

    /**
     * Keeps a message whose time is at or after the entry time. With entry 1000, a message at 999
     * is dropped and one at 1000 is kept. With no callback the cutoff is the current instant.
     */
    open fun isRecentMessage(message: IMMessage): Boolean {
        val entryTime = roomMessageCallback?.getEntryTime() ?: System.currentTimeMillis()
        return message.time >= entryTime
    }

    /**
     * Adds a ready bean to the panel and reports it as a live message, since isHistory keeps its
     * false default.
     */
    fun appendMessage(iMessageBean: IMessageBean) {
        mMessagePanelHandler?.addMessage(iMessageBean)
        roomMessageCallback?.onMessageAppend(iMessageBean)
    }

    /**
     * Pending timeouts are dropped first so none fire mid-teardown; then the panel detaches, the
     * session leaves and the callback is cleared. A second call finds everything null and only
     * empties the handler queue.
     */
    fun onDestroy(isLogoutEvent: Boolean = true) {
        handler.removeCallbacksAndMessages(null)
        mMessagePanelHandler?.detach()
        mMessagePanelHandler = null
        chatRoomSession?.leave(isLogoutEvent)
        chatRoomSession = null
        roomMessageCallback = null
    }

    /**
     * Decodes the attachment JSON into a CustomMessage and returns if that gives null. A non-empty
     * userIds list targets the message: unless the current user's uid, as a string, is in the
     * list, the message is ignored.
     */
    open fun processCustomMessage(message: IMMessage) {
        Log.d("RoomChatMessageView", "processCustomMessage=" + message.attachStr)
        val customMessage = GsonUtils.fromJson(message.attachStr, CustomMessage::class.java)
            ?: return

        customMessage.userIds?.let { ids ->
            if (ids.isNotEmpty()) {
                val uid = AppUtil.getCurrentUser()?.uid?.toString()
                if (!ids.contains(uid)) {
                    return
                }
            }
        }

        // Routes by typeNew. Types 1000, 1002 and 2012, and 1001 with status 5, go through the
        // debounce. Type 1011 is consumed with no action, while unknown types may still show a
        // toast.
        when (customMessage.typeNew) {
            1004 -> {
                // Reports the clear first, then returns if data is missing. The gift callback
                // fires unless data.id equals the current user's uid, and it always fires when no
                // one is logged in.
                roomMessageCallback?.onMessagesCleared()
                val data = customMessage.data ?: return
                val user = AppUtil.getCurrentUser()
                if (user == null || data.id != user.uid) {
                    roomMessageCallback?.onGiftReceived(data)
                }
            }

            2012 -> {
                // Schedules the second timeout, while onSeatChanged(false) is reported at once.
                scheduleMessage(MSG_CALLBACK_SECOND)
                roomMessageCallback?.onSeatChanged(false)
            }
            2015 -> roomMessageCallback?.onUpdateStatus()
            1005 -> roomMessageCallback?.onMessagesCleared()
            1011 -> {}
            1009 -> {
                // A missing data or welcomeMsg returns, and an empty welcome is ignored.
                val welcome = customMessage.data?.welcomeMsg ?: return
                if (welcome.isNotEmpty()) {
                    roomMessageCallback?.onWelcomeMessage(welcome)
                }
            }
            1000 -> scheduleMessage(MSG_CALLBACK_FIRST)
            1001 -> {
                // A missing status returns with no callback. Otherwise every status reaches
                // onStatusChanged, and status 5 also schedules the second timeout.
                val roomStatus = customMessage.data?.status ?: return
                if (roomStatus == 5) {
                    scheduleMessage(MSG_CALLBACK_SECOND)
                }
                roomMessageCallback?.onStatusChanged(roomStatus)
            }
            1002 -> scheduleMessage(MSG_CALLBACK_SECOND)
            1018 -> {
                val gift = customMessage.data ?: return
                // The gift is first added as chat rows, then round-tripped through Gson so the
                // callback gets a JsonObject of the same data.
                sendGiftMessage(gift)
                val json = GsonUtils.fromJson(GsonUtils.toJson(gift), JsonObject::class.java)
                roomMessageCallback?.onJsonDataReceived(json!!, gift)
            }
            1020 -> {
                val data = customMessage.data ?: return
                // serialNo is passed on even when null.
                roomMessageCallback?.onSerialNoReceived(data.serialNo)
            }
            1021 -> roomMessageCallback?.onRoomRefresh()
            2031 -> {
                // The toast, if any, shows before onRoomClosed.
                showToastForMessage(customMessage)
                roomMessageCallback?.onRoomClosed()
            }
            else -> showToastForMessage(customMessage)
        }
    }

    /**
     * Collects the messages whose remote extension yields a user id, fetches all those profiles in
     * one call, then binds each bean to its sender. With frontData true each row is inserted at
     * index 0, so beans A then B end up as B, A at the top.
     */
    open fun processHistoryMessage(messages: List<IMMessage>, frontData: Boolean = false) {
        val userIds = mutableListOf<Long>()
        val messageBeanList = mutableListOf<IMessageBean>()

        messages.forEach { message ->
            message.remoteExtension?.let { ext ->
                val userId = getId(ext)
                // Messages with no extension or id are dropped. userIds can hold the same id more
                // than once when one sender wrote several messages.
                if (userId != null) {
                    userIds.add(userId)
                    messageBeanList.add(IMessageBean(message.content ?: "", message = message))
                }
            }
        }

        // Runs in the fetch callback; a bean whose sender has no matching profile is skipped and
        // never shown.
        fun bindUserProfiles(userProfiles: List<UserProfile3>) {
            messageBeanList.forEach { data ->
                val userInfo = userProfiles.firstOrNull { it.userid == data.message?.remoteExtension?.let { it1 ->
                    getId(it1) } } ?: return@forEach
                val faceUrl = getFaceUrl(data.message?.remoteExtension)
                // -1 only when no callback is set; the base interface's default is 0.
                val userIndex = roomMessageCallback?.getMicIndex(userInfo.userid) ?: -1
                data.userInfo = userInfo
                data.args = Bundle().apply {
                    putInt("micIndex", userIndex)
                    putString("faceUrl", faceUrl)
                }
                // The fallback is 1 when the extension has a face URL and 0 otherwise; custom
                // messages with attachments get 3 or 4 instead.
                data.msgType = resolveViewType(data.message, if (faceUrl.isNotEmpty()) 1 else 0)
                if (frontData) {
                    mMessagePanelHandler?.messageAdapter?.addData(0, data)
                } else {
                    mMessagePanelHandler?.messageAdapter?.addData(data)
                }
                // Unlike appendMessage, this passes frontData on as isHistory.
                roomMessageCallback?.onMessageAppend(data, frontData)
            }
        }

        UserProfileUtil.getInstance().fetchProfiles(userIds) {
           bindUserProfiles(it)
        }
    }

    /**
     * Handles one live message. The sender id, timestamp (0 if absent), face URL and mic index are
     * read first, and the row is built in the fetchProfile callback. Without an id nothing is
     * shown.
     */
    open fun processMessage(message: IMMessage) {
        message.remoteExtension?.let { ext ->
            val userId = getId(ext) ?: return@let
            val timestamp = message.remoteExtension?.let { getTimestamp(it) } ?: 0L
            val faceUrl = getFaceUrl(message.remoteExtension)
            val micIndex = roomMessageCallback?.getMicIndex(userId) ?: -1

            UserProfileUtil.getInstance().fetchProfile(
                userId,
                timestamp
            ) { userInfo ->
                var displayName = userInfo.displayName
                // The remark, defaulting to the current displayName, is written back into
                // userInfo; a null manager leaves the name as it is.
                val remark = RemarkDBManager
                    .getInstance()?.getRemarkOrDefault(userInfo.userid, displayName)
                if (remark != null) {
                    displayName = remark
                }
                userInfo.displayName = displayName
                val ibean = IMessageBean(
                    message.content ?: "",
                    userInfo,
                    resolveViewType(message,if (faceUrl.isNotEmpty()) 1 else 0),
                    message,
                    Bundle().apply {
                        putInt("micIndex", micIndex)
                        putString("faceUrl", faceUrl)
                    }
                )
                // Added straight to the adapter rather than through appendMessage, with the same
                // onMessageAppend report after it.
                mMessagePanelHandler?.messageAdapter?.addData(ibean)
                roomMessageCallback?.onMessageAppend(ibean)
            }
        }
    }

    /**
     * Turns one gift event into a type-3 row for each receiver. Gifts given by the current user
     * are skipped, and so is a giver-less gift when no one is logged in, since both ids are then
     * null.
     */
    fun sendGiftMessage(data: CustomData) {
        val user = AppUtil.getCurrentUser()
        if (user?.uid == data.giver?.id) return

        // Receiver names come from one batch fetch. A receiver with no profile gets an empty name,
        // and a missing giver gives id 0 and an empty name.
        data.receiverIds?.let { receivers ->
            UserProfileUtil.getInstance().fetchProfiles(receivers) { userInfos ->
                receivers.forEach { uid ->
                    val bean = IMessageBean(msgType = 3)
                    bean.args = Bundle().apply {
                        putLong("userIdA", data.giver?.id ?: 0L)
                        putString("userNameA", data.giver?.displayName ?: "")
                        putLong("userIdB", uid)
                        val userName = userInfos.firstOrNull { it.userid == uid }?.displayName ?: ""
                        putString("userNameB", userName)
                        putString("giftName", data.giftName)
                        putString("giftImage", data.giftImage)
                        putInt("giftNum", data.giftNum)
                    }
                    appendMessage(bean)
                }
            }
        }
    }

    // 500ms 内重复的同类消息只触发一次回调
    fun scheduleMessage(what: Int) {
        // Removing any queued message with the same what before posting restarts the wait, so a
        // burst fires once, 500 ms after its last message.
        handler.removeMessages(what)
        handler.sendMessageDelayed(handler.obtainMessage(what), 500L)
    }

    fun showToastForMessage(customMessage: CustomMessage) {
        // Toasts only when isToast is exactly 1 and msg has text.
        if (customMessage.isToast == 1 && !customMessage.msg.isNullOrEmpty()) {
            ToastHelper.showToast(customMessage.msg)
        }
    }

    /**
     * The click listener reads roomMessageCallback at click time, and a long click returns false
     * when no callback is set.
     */
    open fun createAdapter(): BaseQuickAdapter<IMessageBean, BaseViewHolder> = GameRoomMsgAdapter(
        object : ClickListener {
            override fun onUserClick(userId: Long) {
                roomMessageCallback?.onUserClick(userId)
            }

            override fun onUserLongClick(userId: Long?) = roomMessageCallback?.onUserLongClick(userId) ?: false

        }
    )

    fun clearMessages(){
        mMessagePanelHandler?.scrollToBottom()
    }

    /**
     * The Sud game pages' names for the room's events; the first name is called and, unless
     * overridden, hands on to the next. What the room's messages don't carry (a notice, a mic
     * switched by a manager, an invitation to sit, a system line, a restart) keeps its no-op.
     */
    interface ChatMessageCallback : RoomMessageCallback {
        /**
         * By default the entry time is getCreatedAt, which is 0, so every message passes
         * isRecentMessage.
         */
        override fun getEntryTime() = getRoomOpenTime()
        fun getRoomOpenTime(): Long = getCreatedAt()
        fun getCreatedAt(): Long = 0L
        /**
         * Here the default seat index is -1, unlike the base interface's 0.
         */
        override fun getMicIndex(userId: Long) = getSeatIndex(userId)
        fun getSeatIndex(userId: Long): Int = -1
        override fun onRoomEntered() = onLoginSuccess()
        fun onLoginSuccess() {}
        override fun onWelcomeMessage(content: String) = onShowWelcome()
        fun onShowWelcome() = sendNotice()
        fun sendNotice() {}
        override fun onUserClick(userId: Long) = onAvatarClick(userId)
        fun onAvatarClick(userId: Long) {}
        override fun onRoomClosed() = onRoomDismiss()
        fun onRoomDismiss() {}
        override fun onJsonDataReceived(jsonData: JsonObject, customData: CustomData) = onGiftMessage(jsonData, customData)
        fun onGiftMessage(jsonData: JsonObject, customData: CustomData) {}
        /** A user came in: their entry banner. */
        override fun onGiftReceived(data: CustomData) = onNormalAnim(data)
        fun onNormalAnim(customData: CustomData) {}
        /**
         * By default the two debounced timeouts end in onMicUpdate and onRefreshMembers.
         */
        override fun onSecondTimeout() = onMikeListChanged()
        fun onMikeListChanged() = onMicUpdate()
        fun onMicUpdate() {}
        override fun onFirstTimeout() = onOnlineChanged()
        fun onOnlineChanged() = onRefreshMembers()
        fun onRefreshMembers() {}
        /** A round was settled: its serial. */
        override fun onSerialNoReceived(serialNo: String?) = onGameSettle(serialNo)
        fun onGameSettle(serialNo: String?) {}
        override fun onRoomRefresh() = onRoomInfoChanged()
        fun onRoomInfoChanged() = onRoomInfoUpdate()
        fun onRoomInfoUpdate() {}
        /**
         * Defaults through isSuperUser to false.
         */
        fun isFollowed(userId: Long?): Boolean = isSuperUser(userId)
        fun isSuperUser(userId: Long?): Boolean = false
        fun onMicStateChanged(open: Boolean) {}
        fun onKickOut() = onKicked()
        fun onKicked() {}
        fun onGameRestart() = onSettleClosed()
        fun onSettleClosed() {}
        fun onNoticeMessage(msg: CustomData) {}
        fun onSystemMessage(content: String) {}
        fun onInviteSitDown() {}
    }

    @JvmName("bindRoomMessageCallback")
    fun setRoomMessageCallback(callback: RoomMessageCallback?) {
        roomMessageCallback = callback
    }

    /** Enters the room's chat with the room's own IM account. */
    fun login(roomId: String, account: String?, password: String?) = enterRoom(roomId, account, password)

    /**
     * logout and release both tear down with isLogoutEvent true.
     */
    fun logout() = onDestroy()

    fun release() = onDestroy()

    fun addMessage(iMessageBean: IMessageBean) = appendMessage(iMessageBean)

    /** Shows the messages again (their senders' seats may have changed). */
    fun refreshMessages() {
        // Rebinds every row of the current adapter, and does nothing before the panel exists.
        mMessagePanelHandler?.messageAdapter?.notifyDataSetChanged()
    }
}
