/*
 * Base activity for a NIM chat screen for one session: it fetches pages of messages, merges
 * real-time pushes and echoes sent text messages into a shared message adapter. Paging goes from
 * onFetchMore to either queryMessages (local) or pullHistory (server); both report to
 * requestCallback, which clears the loading flag and passes results to onHistoryLoaded. Pushed
 * messages reach onMessageIncoming through incomingMessageObserver once registerObservers(true)
 * has run. queryDirection is shared state: it picks the anchor message in getBoundaryMessage and
 * decides whether loaded messages are appended or prepended. The subclass must set messageAdapter
 * and layoutManager before messages arrive, because several paths dereference them with !!.
 */
package com.valvavia.sly.android.activity

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.adapter.nimmessage.BaseMessageAdapter
import com.valvavia.sly.android.bean.society.Society
import app.im.base.common.nim.user.UserInfoUpdater
import app.im.base.common.callback.MessageSendCallback
import app.im.base.common.manager.MessageSender
import com.valvavia.sly.android.util.AppUtil as UserManager
import java.util.Collections
import java.util.Comparator

/**
 * NIM消息界面抽象基类。
 *
 * 负责消息收发、分页加载、观察者注册等公共逻辑，子类通过以下方法实现各自的差异点：
 *
 * - [preprocessMessages]：收到消息后的预处理，默认空实现。
 * - [scrollToBottom]：滚动到消息列表底部，必须子类自行实现。
 * - [onSendError]：发送消息失败回调，必须子类自行实现。
 */
abstract class BaseNimMessageActivity : BaseActivity() {

    var messageAdapter: BaseMessageAdapter? = null
    /**
     * The setter gets a JVM name so that it does not clash with the explicit setLayoutManager
     * method below, which has the same signature.
     */
    @set:JvmName("putLayoutManager")
    var layoutManager: LinearLayoutManager? = null

    /**
     * Java-style setter kept beside the property; it has the same effect as assigning
     * layoutManager directly.
     */
    fun setLayoutManager(manager: LinearLayoutManager?) {
        layoutManager = manager
    }

    /** 当前加载状态，为true时不允许执行分页加载任务 */
    @set:JvmName("putLoading")
    var isLoading = false
        set(value) {
            field = value
        }

    /**
     * Same JVM-signature reason as for layoutManager: the property setter is renamed to
     * putLoading, so this method can keep the name setLoading.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /** 是否为历史消息查询模式 */
    @get:JvmName("historyModeValue")
    var isHistoryMode: Boolean = false
        /**
         * Only this class can change the flag. Its getter is renamed to historyModeValue so it
         * does not clash with the isHistoryMode() function below.
         */
        private set

    fun isHistoryMode(): Boolean = isHistoryMode

    /** Loads the older messages, as [onFetchMore]. */
    fun loadMoreMessages() = onFetchMore()

    /**
     * Same effect as loadMoreMessages: both just call onFetchMore.
     */
    fun refreshHistory() = onFetchMore()

    var lastMsgId: String? = null

    /** 当前查询方向 */
    private var queryDirection: QueryDirectionEnum? = null

    var sessionId: String? = null
    /**
     * Together with sessionId, this is used when building outgoing and empty anchor messages and
     * in isMyMessage filtering; it defaults to P2P.
     */
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    /**
     * Only onMessageIncoming adds to this list, and it re-sorts it by ascending time.
     * getBoundaryMessage reads its first or last element.
     */
    val messageList: MutableList<IMMessage> = mutableListOf()

    /**
     * True means registration is still pending: registerObservers(true) subscribes only while it
     * is true and then sets it to false, so repeated register calls do not subscribe twice.
     * Unregistering does not set it back.
     */
    private var observerRegistered = true
    /**
     * Stays true until the first non-empty history result, which triggers duplicate removal and
     * the initial scroll to the bottom.
     */
    private var initialLoad = true
    private val syncEnabled = true
    /**
     * Number of messages asked for in each local query or server pull.
     */
    private var pageSize = 20

    val requestCallback: RequestCallbackWrapper<List<IMMessage>> =
        object : RequestCallbackWrapper<List<IMMessage>>() {
            override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
                // The refresh spinner is stopped and isLoading cleared on every result, success or
                // failure, so the next page can be requested.
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
                isLoading = false
                // A result is rendered only when the code is 200, there is no exception and the
                // list is non-null; otherwise it is only logged. The list is copied because
                // preprocessMessages and reverse may change it.
                if (code == 200 && exception == null && messages != null) {
                    LogUtils.d(String.format("%s -> incomingMessageObserver,callback: size:" + messages.size, this))
                    onHistoryLoaded(messages.toMutableList())
                } else {
                    LogUtils.d(String.format("%s -> incomingMessageObserver,callback, error:" + exception?.message, this))
                }
            }
        }

    private var incomingMessageObserver: Observer<List<IMMessage>> =
        Observer<List<IMMessage>> { messages ->
            if (messages == null || messages.isEmpty()) {
                return@Observer
            }
            LogUtils.d(String.format("%s -> incomingMessageObserver,new message.size:" + messages.size, this))
            // Exceptions from handling are caught here, so they are only logged and not passed
            // back into the SDK's observer call.
            try {
                onMessageIncoming(messages.toMutableList())
            } catch (e: Exception) {
                LogUtils.d("incomingMessageObserver exception:${e.stackTrace}")
            }
        }

    override fun getLayoutId(): Int = 0
    override fun onInit() {}

    /** The page sets up its message list here, before its listeners. */
    open fun initRecyclerView() {}

    override fun initView() {
        // Only sets up the list; subclasses add their own setup by overriding initRecyclerView.
        initRecyclerView()
    }

    // ==================== 抽象与可覆写钩子 ====================

    /** 滚动到消息列表底部；必须子类自行实现 */
    abstract fun scrollToBottom()

    /** 发送消息失败回调 */
    abstract fun onSendError(code: Int, errMsg: String)

    /** 收到消息后预处理，needProcess 为 true 表示实时收到的新消息，否则为历史查询/拉取 */
    open fun preprocessMessages(messages: MutableList<IMMessage>, needProcess: Boolean) {}

    // ==================== 可复用工具方法 ====================

    fun createTextMessage(text: String?): IMMessage {
        return MessageBuilder.createTextMessage(sessionId, sessionType, text)
    }

    fun registerObservers(register: Boolean) {
        // When NIM is not logged in, registering is skipped.
        if (register && NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d(String.format("%s -> registerObservers, nim not login", this))
            return
        }
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        if (register) {
            if (observerRegistered) {
                service.observeReceiveMessage(incomingMessageObserver, true)
                observerRegistered = false
            }
        } else {
            // Unsubscribes even if the observer was never registered.
            service.observeReceiveMessage(incomingMessageObserver, false)
        }
    }

    /**
     * 发送文本消息的公共流程（构建消息 → 发送 → 成功后回显到本地列表）。
     *
     * @param textMsg 待发送的文本内容
     * @param society 附加到消息的 Society 信息，可为 null
     */
    fun sendTextMessage(textMsg: String, society: Society?) {
        val message = createTextMessage(textMsg)
        // The Society data is attached before sending so that it travels with the message.
        MessageSender.attachSociety(message, society)
        MessageSender.sendMessage(message, object : MessageSendCallback {
            override fun onFailed(errCode: Int, errMsg: String) {
                onSendError(errCode, errMsg)
            }

            override fun onSuccess() {
                // Errors in the local echo are swallowed, so a successful send cannot crash here,
                // for example when messageAdapter is still null.
                try {
                    addSentMessage(message)
                } catch (e: Exception) {
                    // 忽略本地回显时的异常
                }
            }
        })
    }

    // ==================== 消息分页加载 ====================

    /** 查询本地消息；加载中时直接返回 */
    fun queryMessages(direction: QueryDirectionEnum) {
        // Returns early while a request is in flight.
        if (isLoading) {
            return
        }
        // The direction must be stored before getBoundaryMessage runs, because it chooses the
        // anchor from this value.
        queryDirection = direction
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(getBoundaryMessage(), direction, pageSize, true)
            .setCallback(requestCallback)
    }

    /** 从服务端拉取更早的历史消息 */
    fun pullHistory() {
        // Setting QUERY_OLD first makes getBoundaryMessage anchor on the oldest message and makes
        // onHistoryLoaded prepend the result.
        queryDirection = QueryDirectionEnum.QUERY_OLD
        val service = NIMClient.getService(MsgService::class.java)
        service.pullMessageHistoryExType(
            getBoundaryMessage(),
            0L,
            pageSize,
            QueryDirectionEnum.QUERY_OLD,
            null, true, syncEnabled
        ).setCallback(requestCallback)
    }

    /** 加载更多：历史模式从服务端拉取，否则查询本地更早的消息 */
    fun onFetchMore() {
        // When not logged in, nothing is requested and the refresh spinner is not stopped here.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d(String.format("%s -> onFetchMoreRequested, nim not login, return", this))
            return
        }
        if (isHistoryMode) {
            pullHistory()
        } else {
            queryMessages(QueryDirectionEnum.QUERY_OLD)
        }
    }

    /** 本地发送消息后回显 */
    fun addSentMessage(message: IMMessage) {
        val sentList = arrayListOf<IMMessage>().apply { add(message) }
        // The single message is wrapped in a list because updateLastMessage takes a list, then it
        // is appended and the list scrolls down.
        messageAdapter!!.updateLastMessage(sentList, false, true)
        messageAdapter!!.appendMessage(message)
        scrollToBottom()
    }

    private fun getBoundaryMessage(): IMMessage {
        if (messageList.isNotEmpty()) {
            // Because messageList is sorted by ascending time, with times [100, 200, 300]
            // QUERY_NEW anchors on 300 and any other direction, including null, anchors on 100.
            val msg = if (queryDirection == QueryDirectionEnum.QUERY_NEW)
                messageList[messageList.size - 1] else messageList[0]
            return msg
        }
        // With no messages yet, an empty message for this session with time 0 serves as the
        // anchor.
        return MessageBuilder.createEmptyMessage(sessionId, sessionType, 0)
    }

    private fun isMyMessage(message: IMMessage): Boolean {
        // A message belongs here only if both its session type and a non-null session id match.
        return message.getSessionType() == sessionType
                && message.sessionId != null
                && message.sessionId == sessionId
    }

    private fun sortMessages(list: MutableList<IMMessage>) {
        if (list.isEmpty()) {
            return
        }
        Collections.sort(list, messageComparator)
    }

    private val messageComparator = MessageTimeComparator

    private object MessageTimeComparator : Comparator<IMMessage> {
        override fun compare(o1: IMMessage, o2: IMMessage): Int {
            // Only the sign of the Long difference is returned, because the difference itself may
            // not fit in an Int; for example 1500 - 1000 = 500 gives 1, and equal times give 0.
            val time = o1.getTime() - o2.getTime()
            return when {
                time == 0L -> 0
                time < 0 -> -1
                else -> 1
            }
        }
    }

    open fun isLastItemVisible(): Boolean {
        val lastCompletelyVisibleItemPosition =
            layoutManager!!.findLastCompletelyVisibleItemPosition()
        // True when the last fully visible row is at or past the adapter's last position; for
        // example 19 >= 19 gives true.
        return lastCompletelyVisibleItemPosition >= messageAdapter!!.getLastPosition()
    }

    // ==================== 接收消息与历史加载成功后的分发 ====================

    /** 接收到新消息（实时推送），若列表原本已在底部则滚动到底 */
    open fun onMessageIncoming(messages: MutableList<IMMessage>) {
        // preprocessMessages may remove items, so emptiness is checked only after it runs.
        preprocessMessages(messages, true)
        if (messages.isEmpty()) {
            return
        }
        // Read before the new messages are added, so it reflects whether the user was at the
        // bottom beforehand.
        val isNeedScrollBottom = isLastItemVisible()
        var needRefresh = false
        val addedListItems = ArrayList<IMMessage>(messages.size)
        for (message in messages) {
            if (isMyMessage(message)) {
                messageList.add(message)
                addedListItems.add(message)
                needRefresh = true
            } else {
                LogUtils.d(String.format("%s -> onMessageIncoming,not my message", this))
            }
        }
        // The whole list is re-sorted and the adapter fully refreshed only if at least one message
        // matched this session.
        if (needRefresh) {
            sortMessages(messageList)
            messageAdapter!!.notifyDataSetChanged()
        }
        messageAdapter!!.updateLastMessage(addedListItems, false, true)
        // Scrolls only if the last pushed message belongs to this session and the user was already
        // at the bottom.
        if (isMyMessage(messages[messages.size - 1]) && isNeedScrollBottom) {
            scrollToBottom()
        }
    }

    /** 历史消息查询/拉取成功，合并渲染；首次加载时滚动到底 */
    fun onHistoryLoaded(messages: MutableList<IMMessage>) {
        preprocessMessages(messages, false)
        if (messages.isEmpty()) {
            return
        }
        // In history mode, the pulled batch is reversed before merging.
        if (isHistoryMode) {
            messages.reverse()
        }
        // On the first load, an adapter item is removed for each loaded message that matches a
        // message in messageList. The index counts messageList positions: with [a, b] and a loaded
        // b, removeItemAt(1) is called. messageList itself is not changed.
        if (initialLoad && messageList.size > 0) {
            for (message in messages) {
                var index = 0
                for (item in messageList) {
                    if (item != null && item.isTheSame(message)) {
                        messageAdapter?.removeItemAt(index)
                        break
                    }
                    index++
                }
            }
        }
        // A copy of messageList with the new batch on the side matching the query direction is
        // passed to updateLastMessage; messageList itself stays unchanged.
        val items = ArrayList<IMMessage>(messageList)
        if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
            items.addAll(messages)
        } else {
            items.addAll(0, messages)
        }
        messageAdapter?.updateLastMessage(items, true, initialLoad)
        // QUERY_NEW appends; any other direction, including null, prepends.
        if (queryDirection == QueryDirectionEnum.QUERY_NEW) messageAdapter?.appendData(messages)
        else messageAdapter?.prependData(messages)
        if (initialLoad) {
            scrollToBottom()
        }
        // Cleared after any non-empty result, so only the first page scrolls to the bottom.
        initialLoad = false
    }

    class SessionInfoUpdateCallback : RequestCallbackWrapper<Void>() {
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
            // Only logs the outcome of the nickname update.
            if (code == 200) LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo success")
            else LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo error,code, $code")
        }
    }

    fun updateNimUserInfo() {
        if (UserManager.getUser() != null) {
            if (UserManager.getUser()?.display_name.isNullOrEmpty().not()) {
                // A local message is built only to read the fromNick it carries; it is never sent.
                val test = createTextMessage("test")
                // 如果nim消息中的name已经和服务器一致了, 返回
                if (!TextUtils.isEmpty(test.fromNick) && test.fromNick == UserManager.getUser()?.display_name ) {
                    return
                }
                UserInfoUpdater.updateUserInfo(
                    UserInfoFieldEnum.Name,
                    UserManager.getUser()?.display_name, SessionInfoUpdateCallback()
                )
                // Returns so that the "user is null" log below is written only when there is no
                // user or the display name is empty.
                return
            }
        }
        LogUtils.d("BaseNimMessageActivity -> updateNIMUserInfo getUser is null, return")
    }
}
