/*
 * Backs a chat screen on the NetEase IM SDK: it keeps the session's messages, feeds the list
 * adapter, and sends, resends, deletes and loads messages. Incoming and revoked messages arrive
 * through SDK observers that registerObservers attaches and detaches. History pages come from
 * queryMessageListEx or pullMessageHistoryExType and return through a callback into
 * onMessageLoaded. Each load sets queryDirection first, because that shared path reads it to
 * decide whether a page goes before or after the shown rows. Subclasses plug in through open hooks
 * such as scrollToBottom, onMessagesReceived, onMessageSent and onScrollToAnchor, and EventBus
 * events update invite states and add gift messages.
 */
package com.valvavia.sly.android.fragment.im

import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.listener.IMMessageCallback
import app.push.UserInfoHelper
import app.push.putExtras
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.enum_.P2PMessageSubtype
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.im.SendGiftEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.IMFloatController
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.NimMsgUtils
import com.valvavia.sly.android.util.PartyInviteUtils
import com.valvavia.sly.android.util.UnreadAnchorHelper
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply adapter, layoutManager and the session. Most list operations here use
 * adapter!! or adapter?., so a null adapter either throws (incoming and appended messages) or
 * silently skips the change.
 */
abstract class IMChatFragment<VB : ViewBinding> : IMFragment<VB>(), IMFloatController.Listener {
    var adapter: BaseMessageAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Together with sessionType, this filters incoming messages in isMyMessage; while it is null,
     * no incoming message counts as this session's.
     */
    var sessionId: String? = null
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    /**
     * Messages are added here only in onMessageIncoming, which keeps the list sorted by time;
     * getAnchor and indexOfMessage search it, while the adapter holds its own data list.
     */
    val messages = mutableListOf<IMMessage>()//消息列表

    /**
     * When true, onFetchMoreRequested pulls older pages from the server instead of the local
     * database, and onMessageLoaded reverses each loaded page before using it.
     */
    var useRemoteHistory = false

    /**
     * 查询方向
     */
    var queryDirection: QueryDirectionEnum? = null
    /**
     * True while the observers are not attached. registerObservers(true) attaches them only then
     * and sets it false; registerObservers(false) detaches only when it is false and sets it back
     * to true, so repeated calls in one direction do nothing.
     */
    var observersRegistered = true

    /**
     * 是否自动滚动到底部
     */
    var autoScroll = true

    var extraTag: String? = null
    override fun getLayoutId() = 0
    override fun initView() {

    }

    /**
     * Registers this fragment with EventBus for both subscriber methods below. The
     * float-controller listener is added only when isKeepOnSwitch holds, and onDestroyView removes
     * both under the same test, so the flag has to read the same at both times.
     */
    override fun initListener() {
        super.initListener()
        EventBus.getDefault().register(this)
        if (isKeepOnSwitch) {
            IMFloatController.getInstance().addListener(this)
        }
    }


    /**
     * 是否还可以加载更多
     */
    var loadMoreEnabled = true
    val newUnreadMessages: MutableList<IMMessage> by lazy {
        arrayListOf()
    }

    /** The text taken from the input box for the send in progress. */
    var inputText: String? = null

    /** Whether a successful send empties the input box (see onMessageSent). */
    var clearInputAfterSend = false

    /**
     * 是否需要将消息保存到本地数据库
     */
    val saveToLocal: Boolean = true

    /**
     * Held in fields so that registerObservers hands the SDK the same instance when attaching and
     * when detaching.
     */
    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        onIncomingMessage(messages)
    }
    private val revokeMessageObserver = Observer<RevokeMsgNotification> { notification ->
        onRevokeMessageNotify(notification)
    }

    /**
     * Undoes initListener, so the EventBus registration is tied to the view's lifetime rather than
     * the fragment's.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (isKeepOnSwitch) {
            IMFloatController.getInstance().removeListener(this)
        }
    }

    /**
     * Removes the revoked message from the adapter by uuid; a notification without a message or
     * uuid is ignored.
     */
    private fun onRevokeMessageNotify(notification: RevokeMsgNotification?) {
        if (notification?.message?.uuid != null) {
            Log.d(logTag, "revokeMessageObserver removeMessage ${notification.message.uuid}")
            removeMessage(notification.message.uuid)
        }
    }

    /**
     * Entry point of the incoming observer. Empty batches are dropped, invite messages are
     * processed first, and the batch is copied into a mutable list so onMessagesReceived may
     * remove entries. Any exception from either step is logged and swallowed, so it does not
     * propagate out of the observer.
     */
    private fun onIncomingMessage(list: List<IMMessage>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        LogUtils.d(
            String.format(
                "%s -> incomingMessageObserver,new message.size:${list.size}", this
            )
        )

        try {
            PartyInviteUtils.processInviteMessages(list)
            onMessageIncoming(list.toMutableList())
        } catch (e: Exception) {
            LogUtils.d("incomingMessageObserver exception:${e.stackTrace}")
        }
    }

    /**
     * Set by loadFromLocal and cleared by historyCallback when any answer arrives; while it is
     * true, further loadFromLocal calls return at once.
     */
    var loading = false

    /**
     * 注册/注销消息接口
     */
    protected fun registerObservers(register: Boolean) {
        // When not logged in nothing is registered and the flag stays, so a later call can still
        // register; unregistering goes ahead.
        if (register && NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d(String.format("%s -> registerObservers, nim not login", this))
            return
        }

        // The same SDK calls serve both directions: the second argument true attaches and false
        // detaches.
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        if (register) {
            if (observersRegistered) {
                observersRegistered = false
                service.observeReceiveMessage(incomingMessageObserver, true)
                service.observeRevokeMessage(revokeMessageObserver, true)
            }
        } else {
            if (!observersRegistered) {
                observersRegistered = true
                service.observeReceiveMessage(incomingMessageObserver, false)
                service.observeRevokeMessage(revokeMessageObserver, false)
            }
        }
    }

    /**
     * The hook runs first and may empty the batch, which ends processing. Only messages passing
     * isMyMessage join this.messages, which is then re-sorted by time and fully redrawn;
     * updateLastMessage still receives newItems even when none matched. Example: a batch of two,
     * one for this session and one for another, adds one message and passes one item on.
     */
    protected open fun onMessageIncoming(messages: MutableList<IMMessage>) {
        onMessagesReceived(messages, true)
        if (messages.isEmpty()) {
            return
        }

        /**
         * 确定在增加新消息前是否处于底部位置
         */
        val isInputOpen = isAtBottom()
        // isInputOpen is taken before any message is added, because afterwards the new rows would
        // sit below the last visible one and the check would fail.
        val newItems = ArrayList<IMMessage>(messages.size)
        var haveMine = false
        for (m in messages) {
            if (isMyMessage(m)) {
                this.messages.add(m)
                newItems.add(m)
                haveMine = true
            } else {
                LogUtils.d(String.format("%s -> onMessageIncoming,not my message", this))
            }
        }

        if (haveMine) {
            sortMessages(this.messages)
            adapter!!.notifyDataSetChanged()
        }

        adapter!!.updateLastMessage(newItems, false, true)

        // The scroll decision looks only at the batch's last message. The list follows it down
        // only if that message belongs to this session and the user was already at the bottom.
        val lastM = messages[messages.size - 1]
        if (isMyMessage(lastM) && isInputOpen) {
            scrollToBottom()
        }
        // Subclasses receive the whole batch left by onMessagesReceived, including messages of
        // other sessions, together with the earlier bottom state.
        onMessagesAppended(messages, isInputOpen)
    }

    /**
     * Handles a loaded history page, optionally with the anchor message it was queried around.
     * After the hook and the empty check, the page is put into list order and the anchor is placed
     * first. The page then goes to the adapter in front of its data for QUERY_OLD and behind it
     * otherwise.
     */
    protected open fun onMessageLoaded(messages: MutableList<IMMessage>, anchor: IMMessage? = null) {
        onMessagesReceived(messages, false)
        if (messages.isEmpty()) {
            return
        }
        // Pages pulled from the server are flipped here; local pages are used in the order the
        // query returns them.
        if (useRemoteHistory) {
            messages.reverse()
        }

        // Duplicate removal runs only while autoScroll is still true, which is until the first
        // page has been processed here, and only if this.messages already holds incoming messages.
        val shouldRemoveAnchor = autoScroll && this.messages.size > 0

        //移除重复的消息
        if (shouldRemoveAnchor) {
            for (newMsg in messages) {
                for ((index, m) in this.messages.withIndex()) {
                    if (m != null && m.isTheSame(newMsg)) {
                        adapter?.removeItemAt(index)
                        break
                    }
                }
            }
        }

        //将anchor也添加到数据结果中
        if (anchor != null) {
            // Placed at the front, so with QUERY_NEW the anchor comes before the page's newer
            // messages.
            messages.add(0, anchor)
        }

        // newItems combines this.messages with the page, appended for QUERY_NEW and prepended
        // otherwise. It only serves updateLastMessage; this.messages itself is not changed.
        val newItems = ArrayList<IMMessage>(this.messages)
        if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
            newItems.addAll(messages)
        } else {
            newItems.addAll(0, messages)
        }

        adapter?.updateLastMessage(newItems, true, autoScroll)

        if (queryDirection == QueryDirectionEnum.QUERY_OLD) {
            adapter?.prependData(messages)
        } else {
            adapter?.addData(messages)
        }

        // While autoScroll is true the list goes to the bottom; otherwise it goes to the anchor if
        // one was given. Clearing the flag afterwards means only the first page processed with it
        // set scrolls down.
        if (autoScroll) {
            scrollToBottom()
        } else if (anchor != null) {
            onScrollToAnchor(anchor)
        }

        autoScroll = false
    }

    /**
     * 消息加载每一页为20条消息
     */
    private var pageSize = 20
    /**
     * Shared by loadFromLocal and loadRemoteHistory. It stops the pull-to-refresh spinner and
     * clears loading before checking the result, so a failed query still frees the next request.
     * Anything other than code 200 without an error is logged and dropped.
     */
    val historyCallback = object : RequestCallbackWrapper<List<IMMessage>>() {
        override fun onResult(code: Int, messages: List<IMMessage>, error: Throwable?) {
            view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.finishRefresh()
            loading = false
            if (code != 200 || error != null) {
                LogUtils.d(
                    String.format(
                        "%s -> incomingMessageObserver,callback, error:${error?.message}", this
                    )
                )
                return
            }

            LogUtils.d(
                String.format(
                    "%s -> incomingMessageObserver,callback: size:${messages.size}", this
                )
            )
            onMessageLoaded(messages.toMutableList())
        }
    }

    /**
     * 重新发送消息
     *
     * @param message 消息表
     */
    protected open fun resendIfNeeded(message: IMMessage) {
        // Only outgoing messages qualify. A failed one is always resent; a file message that has
        // not failed is left alone; any other outgoing message is resent whatever its status.
        if (message.direct == MsgDirectionEnum.Out) {
            if (message.status == MsgStatusEnum.fail) {
                resendMessage(message)
            } else if (message.attachment is FileAttachment) {

            } else {
                resendMessage(message)
            }
        }
    }

    /**
     * 删除本地页面上此条消息
     *
     * @param msgId 消息UUID
     */
    fun removeMessage(msgId: String?) {
        if (null == msgId) return
        // index mirrors the iterator position so the adapter can be told which row went. Only the
        // first row with the uuid is removed, and a null adapter or data list ends the loop at
        // once.
        var index = 0
        val iterator = adapter?.data?.iterator()
        while (iterator?.hasNext() == true) {
            val next = iterator.next()
            if (next?.uuid == msgId) {
                iterator.remove()
                adapter?.notifyItemRemoved(index)
                break
            }
            index++
        }
    }

    /**
     * 删除本地页面上此条消息并重新发送
     *
     * @param item 消息表
     */
    private fun resendMessage(item: IMMessage) {
        // Without a login, the user gets a failure toast and nothing changes.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Log.e(logTag, "NIMClient.getStatus() is not login, return")
            showToast("操作失败，请重试！")
            return
        }
        val uuid = item.uuid
        // The index comes from this.messages. A message that is not there (index -1) skips the
        // re-listing step and is only sent again.
        val index = indexOfMessage(uuid)

        //将待发送列表中该消息删除并再次添加
        if (index >= 0 && index < messages.size) {
            val msg = messages[index]
            msg.status = MsgStatusEnum.sending
            deleteIMMessage(msg)
            appendMessage(msg)
        }

        // Both callbacks look the message up again by uuid, since the list may have changed while
        // the send was in flight. They then set the row's status and redraw it.
        NimMessageSendUtil.sendMessageSafely(item, object : IMMessageCallback {
            override fun onMessageResend(imMessage: IMMessage) {
                Log.i(logTag, "resendMessage onSuccess")
                val index = indexOfMessage(item.uuid)
                val messageItem: IMMessage? = adapter?.getItem(index)
                messageItem?.status = MsgStatusEnum.success
                adapter?.notifyItemChanged(index)
                scrollToBottom()
            }

            override fun onMessageSendError(imMessage: IMMessage, code: Int, message: String) {
                Log.e(logTag, "resendMessage onFailed code:$code")
                val index = indexOfMessage(item.uuid)
                val messageItem: IMMessage? = adapter?.getItem(index)
                messageItem?.status = MsgStatusEnum.fail
                Log.e(logTag, "resendMessage onFailed: index:$index")
                // The three listed error codes also set a subtype on the row; other codes leave
                // the subtype as it was and only mark the status failed.
                when (code) {
                    20002 -> {
                        adapter?.getItem(index)?.subtype = P2PMessageSubtype.HE_REJECT_ME.value
                    }
                    20003 -> {
                        adapter?.getItem(index)?.subtype = P2PMessageSubtype.I_BLACK_HIM.value
                    }
                    20004 -> {
                        adapter?.getItem(index)?.subtype = P2PMessageSubtype.HE_BLACK_ME.value
                    }
                }

                adapter?.notifyItemChanged(index)
                scrollToBottom()
            }

        })
    }

    /**
     * Sends an already built message with push info attached for no target. On success, the
     * message is appended to the list before callback and onMessageSent run. An exception in any
     * of these three is swallowed, so later steps may be skipped silently; failures go to
     * onSendFailed with the SDK code and text.
     */
    fun sendIMMessage(imMessage: IMMessage, callback: (() -> Unit)? = null) {
        NimMessageSendUtil.attachPushInfo(imMessage, null)
        NimMessageSendUtil.sendMessageSafely(imMessage, object : IMMessageCallback {
            override fun onMessageResend(message: IMMessage) {
                try {
                    //添加到列表中
                    appendMessage(message)
                    callback?.invoke()
                    onMessageSent(message)
                } catch (e: Exception) {
                }
            }

            override fun onMessageSendError(message: IMMessage, code: Int, error: String) {
                onSendFailed(code, error)
            }
        })
    }

    /**
     * No-op by default; subclasses override it to react to send errors.
     */
    open fun onSendFailed(code: Int, error: String) {}

    /**
     * Builds a text message for the current sessionId and sessionType; nothing is sent here.
     */
    fun createTextMessage(text: String?): IMMessage {
        return MessageBuilder.createTextMessage(sessionId, sessionType, text)
    }

    /**
     * Like sendIMMessage, but with push info for target and with position and topicId stored as
     * extras. On success it lists the locally built imMessage rather than the instance the
     * callback passes in, and it takes no completion callback.
     */
    protected fun sendTextMessage(
        textMsg: String,
        target: Society?,
        position: String? = null,
        topicId: String? = null,
    ) {
        val imMessage = createTextMessage(textMsg)
        NimMessageSendUtil.attachPushInfo(imMessage, target)
        imMessage.putExtras(position, topicId)



        NimMessageSendUtil.sendMessageSafely(imMessage, object : IMMessageCallback {
            override fun onMessageResend(message: IMMessage) {
                try {
                    //添加到列表中
                    appendMessage(imMessage)
                    onMessageSent(imMessage)
                } catch (e: Exception) {
                }
            }

            override fun onMessageSendError(message: IMMessage, code: Int, error: String) {
                onSendFailed(code, error)
            }
        })
    }

    /**
     * A team text; a face's image url (faceUrl) and the mentioned users (aitList, JSON) travel in
     * the remote extension.
     */
    protected fun sendTeamMessage(text: String, society: Society?, faceUrl: String? = null, aitList: String? = null) {
        val imMessage = createTextMessage(text)
        NimMessageSendUtil.attachPushInfo(imMessage, society)
        // Copies any existing remote extension so keys attached earlier survive. Empty faceUrl or
        // aitList values are not added, and the extension is written back only when it ends up
        // non-empty: with no prior keys and neither argument, remoteExtension stays as it was.
        val extension = HashMap<String, Any>(imMessage.remoteExtension ?: emptyMap())
        if (!faceUrl.isNullOrEmpty()) extension["faceUrl"] = faceUrl
        if (!aitList.isNullOrEmpty()) extension["aitList"] = aitList
        if (extension.isNotEmpty()) imMessage.remoteExtension = extension
        sendIMMessage(imMessage)
    }

    /**
     * Clears both message lists and asks the adapter to redraw.
     */
    fun resetMessageList() {
        messages.clear()
        newUnreadMessages.clear()
        adapter?.notifyDataSetChanged()
    }

    /** Whether the session has a first unread message to open the list at. */
    protected fun hasAnchorMessage(): Boolean = UnreadAnchorHelper.getAnchorUuid(sessionId).isNotEmpty()

    /** Opens the list at the first unread message, or at the latest ones when it is gone. */
    protected fun loadAnchorMessages() {
        // Looks the stored uuid up in the local database. If no such message exists, the latest
        // page is loaded instead of the page around the anchor.
        val anchor = NimMsgUtils.queryMessageByUuid(UnreadAnchorHelper.getAnchorUuid(sessionId))
        if (anchor == null) {
            loadFromLocal(QueryDirectionEnum.QUERY_OLD)
        } else {
            loadAroundAnchor(anchor, QueryDirectionEnum.QUERY_NEW)
        }
    }

    /**
     * Orders by time ascending, treating a null message as time 0, and returns the sign of the
     * difference rather than converting the Long difference to Int. Example: times 1500 and 1000
     * give delta 500 and result 1, so the 1000 message sorts first.
     */
    private fun compareByTime(lhs: IMMessage?, rhs: IMMessage?): Int {
        val lt = lhs?.time ?: 0L
        val rt = rhs?.time ?: 0L

        val delta = lt - rt
        return when {
            delta == 0L -> 0
            delta < 0 -> -1
            else -> 1
        }
    }

    /**
     * 加载完历史消息、加载完远程消息后获取到新的消息展示到消息列表中
     */
    /** Called with each incoming or loaded batch before it is shown; entries removed here are not shown. */
    open fun onMessagesReceived(messages: MutableList<IMMessage>, incoming: Boolean) {}

    /** Called after a message of this session was sent and shown. */
    open fun onMessageSent(message: IMMessage) {}

    open fun scrollToBottom() {}

    /**
     * Example: with sessionId "abc" and type P2P, a P2P message of session "abc" matches, but a
     * Team message with the same id does not.
     */
    open fun isMyMessage(message: IMMessage): Boolean {
        return message.sessionType == sessionType && message.sessionId != null && message.sessionId == sessionId
    }

    /**
     * Does nothing once the fragment is detached and activity is null.
     */
    fun openPersonalPage(id: String?) {
        activity?.let {
            PersonalPageActivity.start(it, id)
        }
    }

    /**
     * Every status change of the float controller is forwarded to onFloatRefreshed without looking
     * at the status.
     */
    override fun onStatusChanged(floatStatus: IMFloatController.FloatStatus?) {
        onFloatRefreshed()
    }

    open fun onFloatRefreshed() {}

    /**
     * Sorts in place by time. Collections.sort is stable, so messages with equal times keep their
     * arrival order.
     */
    private fun sortMessages(list: MutableList<IMMessage>) {
        if (list.isEmpty()) {
            return
        }
        Collections.sort(list, messageComparator)
    }

    private val messageComparator: Comparator<IMMessage> = Comparator { lhs, rhs ->
        compareByTime(lhs, rhs)
    }

    /**
     * Only logs the outcome of the nickname update; code 200 is treated as success.
     */
    class UpdateUserInfoCallback : RequestCallbackWrapper<Void>() {
        override fun onResult(code: Int, result: Void?, e: Throwable?) {
            if (code == 200) {
                LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo success")
            } else {
                LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo error,code, $code")
            }
        }
    }

    /**
     * Pushes the current user's display name to the IM profile when it differs. The text message
     * built here is never sent; it only serves to read fromNick, and when that already equals the
     * display name the update is skipped. A missing user or empty display name stops early.
     */
    protected fun updateNIMUserInfo() {
        val u = AppUtil.getCurrentUser()
        if (u == null || TextUtils.isEmpty(u.display_name)) {
            LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo getUser is null, return")
            return
        }

        val msg = createTextMessage("test")
        if (!TextUtils.isEmpty(msg.fromNick) && msg.fromNick == AppUtil.getCurrentUser()?.display_name) {
            return
        }

        UserInfoHelper.updateUserInfo(
            UserInfoFieldEnum.Name,
            AppUtil.getCurrentUser()?.display_name,
            UpdateUserInfoCallback()
        )
    }

    /**
     * 删除云信消息
     */
    protected fun deleteIMMessage(messageItem: IMMessage) {
        // Removes the message from the SDK's chat history and then from the adapter; without a
        // login, neither happens.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("BaseNimMessageActivity -> deleteIMMessage:NIMClient.getStatus() is not login")
            return
        }
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(messageItem, false)
        adapter?.removeMessage(messageItem, true)
    }

    open fun onMessagesAppended(messages: List<IMMessage>, isInputOpen: Boolean) {
    }

    open fun onScrollToAnchor(anchor: IMMessage) {}

    /**
     * 获取第一条消息或者最后一条消息，作为消息列表拉取聊天记录的anchor
     */
    private fun getAnchor(): IMMessage {
        // Picks the page boundary to query from: the last entry of this.messages for QUERY_NEW,
        // the first otherwise, which are the newest and oldest while the list stays sorted by
        // time. With no messages, it builds an empty message for this session with time 0.
        Log.i(logTag, "getAnchor " + messages.size)
        if (messages.size != 0) {
            return messages[if (queryDirection == QueryDirectionEnum.QUERY_NEW) messages.size - 1 else 0]
        }
        return MessageBuilder.createEmptyMessage(
            sessionId, sessionType, 0
        )
    }

    /**
     * 是否当前位于底部
     */
    protected open fun isAtBottom(): Boolean {
        // A missing layout manager or adapter counts as not at the bottom. Example: with
        // getLastPosition() at 19 and row 19 fully visible, the result is true; if row 19 is only
        // partly shown, the last completely visible row is 18 and the result is false.
        val layoutManager = this.layoutManager ?: return false
        val lastVisibleItemPosition =
            layoutManager.findLastCompletelyVisibleItemPosition()
        return if (adapter != null) {
            lastVisibleItemPosition >= adapter!!.getLastPosition()
        } else false
    }

    /**
     * Linear search of this.messages by uuid; returns -1 when the uuid is absent.
     */
    private fun indexOfMessage(uuid: String): Int {
        for (i in 0 until messages.size) {
            val msg = messages[i]
            if (TextUtils.equals(msg.uuid, uuid)) {
                return i
            }
        }
        return -1
    }

    /**
     * queryDirection must be set before the query because historyCallback reads it when the page
     * arrives. loading is set only after both guards pass, so a refused call leaves no flag
     * behind.
     */
    fun loadFromLocal(direction: QueryDirectionEnum) {
        Log.i(logTag, "loadFromLocal $direction")
        if (loading) {
            return
        }
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return
        }
        queryDirection = direction
        loading = true
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(getAnchor(), direction, pageSize, true).setCallback(historyCallback)
    }

    /**
     * 根据指定消息加载消息
     *
     * @param anchor    指定待加载的消息
     * @param direction 加载方向，前向后向
     */
    protected fun loadAroundAnchor(anchor: IMMessage, direction: QueryDirectionEnum) {
        // Unlike loadFromLocal, this neither checks nor sets loading, and it does not check the
        // login state.
        queryDirection = direction
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor, direction, pageSize, true)
            .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                override fun onResult(code: Int, messages: List<IMMessage>, e: Throwable?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)?.finishRefresh()
                    if (code != 200) {
                        return
                    }
                    // On success, the adapter's rows are dropped so the anchor page replaces the
                    // list instead of joining it; on failure, the list stays as it was.
                    adapter?.data?.clear()
                    onMessageLoaded(messages.toMutableList(), anchor)
                }
            })
    }

    /**
     * 加载历史消息
     */
    private fun loadRemoteHistory() {
        // Pulls the page older than getAnchor() from the server, passing saveToLocal through to
        // the pull. loading is not set here, though historyCallback clears it when the answer
        // arrives.
        queryDirection = QueryDirectionEnum.QUERY_OLD
        NIMClient.getService(MsgService::class.java).pullMessageHistoryExType(
            getAnchor(), 0L, pageSize, QueryDirectionEnum.QUERY_OLD, null, true, saveToLocal
        ).setCallback(historyCallback)
    }

    /**
     * 将消息添加至聊天信息列表
     */
    protected open fun appendMessage(msg: IMMessage) {
        // Any status other than fail becomes success before display, so a message in sending state
        // shows as sent. The single-item list feeds updateLastMessage, then the row is appended
        // and the view scrolled; a null adapter throws here.
        val onlyShowItems = java.util.ArrayList<IMMessage>(1)
        if (msg.status != MsgStatusEnum.fail) {
            msg.status = MsgStatusEnum.success
        }
        onlyShowItems.add(msg)
        adapter!!.updateLastMessage(onlyShowItems, false, true)
        adapter!!.appendMessage(msg)
        scrollToBottom()
    }

    /**
     * Entry point for loading older messages. Nothing happens without a login; otherwise
     * useRemoteHistory picks the server or the local database as the source.
     */
    fun onFetchMoreRequested() {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d(String.format("%s -> onFetchMoreRequested, nim not login, return", this))
            return
        }

        if (useRemoteHistory) {
            loadRemoteHistory()
        } else {
            loadFromLocal(QueryDirectionEnum.QUERY_OLD)
        }
    }

    /**
     * Sticky subscription, so an event posted before registration is still delivered when the
     * fragment registers. data must be a Pair of a message uuid and a state string, or the casts
     * throw. The first adapter row with that uuid gets inviteGameStatus 0, 2 or 3 for expire,
     * agree or refuse, and any other string writes the map back unchanged. The return leaves the
     * whole method, since forEachIndexed is inline, so later rows are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMessage(msg: EventMessage) {
        if (msg.code == "EVENT_REFRESH_INVITE_PARTY_GAME") {
            val message = msg.data as Pair<*, *>
            val messageKey = message.first as String
            val type = message.second as String
            adapter?.run {
                data.forEachIndexed { index, imMessage ->
                    imMessage?.let {
                        if (it.uuid == messageKey) {
                            val messageExt: MutableMap<String?, Any?> =
                                it.localExtension ?: HashMap()
                            when (type) {
                                "partyGameExpire" -> {
                                    messageExt["inviteGameStatus"] = 0
                                }
                                "partyGameAgree" -> {
                                    messageExt["inviteGameStatus"] = 2
                                }
                                "partyGameRefuse" -> {
                                    messageExt["inviteGameStatus"] = 3
                                }
                            }
                            it.localExtension = messageExt
                            notifyItemChanged(index)
                            NimMsgUtils.updateMessage(it)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * A gift message is appended only by the fragment subclass matching its session type. The
     * session id is not compared, so every registered fragment of that class adds it, and other
     * MessageEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {
        when (event) {
            is SendGiftEvent -> {
                when (event.sessionTypeEnum) {
                    SessionTypeEnum.Team -> {
                        if (this is SocietyChatFragment) {
                            appendMessage(event.imMessage)
                        }
                    }
                    SessionTypeEnum.P2P -> {
                        if (this is P2PChatFragment) {
                            appendMessage(event.imMessage)
                        }
                    }
                    SessionTypeEnum.ChatRoom -> {
                        if (this is WorldChatFragment) {
                            appendMessage(event.imMessage)
                        }
                    }
                    else -> {
                        Log.e(logTag, "unknown SendGiftEvent")
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard whenever the fragment pauses, as long as it is still attached to an
     * activity.
     */
    override fun onPause() {
        super.onPause()
        Log.i(logTag, "onPause")
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }
}
