/*
 * Pages a session's message history into the panel's adapter. It uses the chat room service or the
 * ordinary message service, depending on the connector's session type. queryHistory builds a query
 * around an anchor message and sends successful results to handleQueryResult. That method moves
 * the newest or oldest anchor, filters the page, sorts it newest first, drops rows the adapter
 * already holds and hands the page to the connector. The two anchors and firstLoad are the state
 * shared across calls, so each query continues from where the last page in that direction ended.
 */
package com.valvavia.sly.android.nim.loader

import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.valvavia.sly.android.nim.MessagePanelHandler
import com.valvavia.sly.android.nim.bean.IMessageBean

class MessageLoader(mMessagePanelHandler: MessagePanelHandler) : OnUpFetchListener {
    /**
     * Null until a non-empty page arrives in that direction. After that it holds the edge message
     * of the last page, and the next query uses it as its anchor.
     */
    private var newestMessage: IMMessage? = null
    private var oldestMessage: IMMessage? = null

    var panelHandler = mMessagePanelHandler
    /**
     * Because this is lazy, it keeps the connector that panelHandler held at first use.
     * prepareOnce and handleQueryResult read panelHandler.panelConnector directly, so they follow
     * any later reassignment of panelHandler.
     */
    private val panelConnector by lazy { panelHandler.panelConnector }
    private var firstLoad = true


    /**
     * 两个消息的时间比较
     *
     * @return 负数小于, 0等于, 整数大于
     */
    private fun compareTime(m1: IMMessage, m2: IMMessage, asc: Boolean): Int {
        val t1 = m1.time
        val t2 = m2.time
        // With asc true the sign is flipped, so the later message compares as smaller. For
        // example, t1=100 and t2=200 give 100, which is positive, so m1 sorts after m2 and the
        // newer message comes first.
        val compareLong = if (asc) t2 - t1 else t1 - t2
        // The Long difference is reduced to -1, 0 or 1, so it is never narrowed to Int.
        return if (compareLong == 0L) 0 else if (compareLong < 0L) -1 else 1
    }

    /**
     * 读取历史的前置操作；设置一些标志位，用来控制一些逻辑的做法
     */
    private fun prepareOnce() {
        // Runs only once, after the first query, whether or not that query returned
        // anything. Failed queries reach it only for chat rooms.
        if (firstLoad) {
            //第一次加载完全部消息，滚屏到底部
            panelHandler.scrollToBottom()
            panelHandler.panelConnector.onLoaded()
            firstLoad = false
        }
    }

    //搜索的锚点消息
    private fun anchorMessage(queryDirection: QueryDirectionEnum): IMMessage {
        // With no stored anchor, an empty message stamped with the current time is used instead,
        // so the first query in either direction starts from now.
        val newAnchor: IMMessage = if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
            newestMessage ?: if (isChatRoom())
                ChatRoomMessageBuilder.createEmptyChatRoomMessage(
                    panelConnector.sessionId,
                    System.currentTimeMillis()
                )
            else MessageBuilder.createEmptyMessage(
                panelConnector.sessionId,
                panelConnector.sessionType,
                System.currentTimeMillis()
            )
        } else {
            oldestMessage ?: if (isChatRoom())
                ChatRoomMessageBuilder.createEmptyChatRoomMessage(
                    panelConnector.sessionId,
                    System.currentTimeMillis()
                )
            else MessageBuilder.createEmptyMessage(
                panelConnector.sessionId,
                panelConnector.sessionType,
                System.currentTimeMillis()
            )
        }
        return newAnchor
    }

    /**
     * 查询历史消息
     */
    fun queryHistory(direction: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD) {
        if (isChatRoom()) {

            val service = NIMClient.getService(ChatRoomService::class.java)
            // Chat rooms are paged by anchor time only. A non-null allowedMsgTypes switches the
            // call to the type-filtered pull.
            val invocationFuture: InvocationFuture<List<ChatRoomMessage>> =
                if (panelConnector.allowedMsgTypes != null) {
                    service.pullMessageHistoryExType(
                        panelConnector.sessionId,
                        anchorMessage(direction).time,
                        panelConnector.maxMessageCount,
                        direction,
                        panelConnector.allowedMsgTypes
                    )
                } else {
                    service.pullMessageHistoryEx(
                        panelConnector.sessionId,
                        anchorMessage(direction).time,
                        panelConnector.maxMessageCount,
                        direction
                    )
                }
            invocationFuture.setCallback(object : RequestCallbackWrapper<List<ChatRoomMessage?>?>() {
                override fun onResult(
                    i: Int,
                    list: List<ChatRoomMessage?>?,
                    throwable: Throwable?
                ) {
                    // Non-success codes change no anchor. Up-fetching is released, and the first
                    // load is still reported to the connector.
                    if (i == ResponseCode.RES_SUCCESS.toInt()) {
                        handleQueryResult(direction, list)
                    } else {
                        panelHandler.messageAdapter?.upFetchModule?.isUpFetching = false
                        prepareOnce()
                    }
                }
            })
        } else {
            // Ordinary sessions query by the anchor message itself. Only a success code is
            // handled, and other codes leave the anchors and adapter flags as they were.
            NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(
                    anchorMessage(direction),
                    direction,
                    panelConnector.maxMessageCount,
                    true
                )
                .setCallback(object :
                    RequestCallbackWrapper<List<IMMessage?>?>() {
                    override fun onResult(
                        code: Int,
                        messages: List<IMMessage?>?,
                        exception: Throwable?
                    ) {
                        if (code == ResponseCode.RES_SUCCESS.toInt()) {
                            handleQueryResult(direction, messages)
                        }
                    }
                })
        }
    }

    private fun handleQueryResult(
        queryDirection: QueryDirectionEnum,
        messages: List<IMMessage?>?
    ) {
        val wrapMessages: MutableList<IMMessage>
        val adapter = panelHandler.messageAdapter
        // An empty or null page turns up-fetch off entirely, in either direction, rather than only
        // clearing the in-progress flag.
        if (messages == null || messages.isEmpty()) {
            adapter?.upFetchModule?.isUpFetchEnable = false
            prepareOnce()
            return
        } else {
            adapter?.upFetchModule?.isUpFetching = false
        }
        // Anchors move before filtering, so a page whose messages are all filtered out still
        // advances paging. The list is taken to end with its oldest message for QUERY_OLD and to
        // start with its newest for QUERY_NEW.
        if (queryDirection == QueryDirectionEnum.QUERY_OLD) {
            oldestMessage = messages[messages.size - 1]
        } else {
            newestMessage = messages[0]
        }
        wrapMessages = panelConnector.filterMessages(messages.filterNotNull(), true).toMutableList()
        // If the connector filters out every message, nothing is added, but the first-load step
        // still runs.
        if (wrapMessages.isEmpty()) {
            prepareOnce()
            return
        }
        sortMessages(wrapMessages)
        //去除掉已存在的；只做一次粗略的过滤
        for (message in wrapMessages) {
            // Each incoming message removes the adapter's existing copy, so the page's version
            // replaces it instead of appearing twice.
            removeMessage(message)
        }

        if (queryDirection == QueryDirectionEnum.QUERY_OLD) {
            // Older pages pass true, and newer pages use the connector's default for that flag.
            panelHandler.panelConnector.onLoadHistory(wrapMessages, true)
        } else {
            panelHandler.panelConnector.onLoadHistory(wrapMessages)
        }
        prepareOnce()
    }



    //存在去除
    private fun removeMessage(message: IMMessage?) {
        // With no adapter there is nothing to check against.
        val adapter = panelHandler.messageAdapter ?: return

        val oldData: List<IMessageBean> = adapter.data
        if (oldData.isNotEmpty()) {
            var index = -1
            var hit = false
            // A linear scan for the first row whose message isTheSame. Only that row is removed,
            // so n incoming messages against m rows cost up to n×m comparisons.
            for (k in oldData.indices) {
                val item = oldData[k]
                if (item.message?.isTheSame(message) == true) {
                    index = k
                    hit = true
                    break
                }
            }
            if (hit && index >= 0) {
                adapter.removeAt(index)
            }
        }
    }

    /**
     * 排序消息
     */
    private fun sortMessages(messages: List<IMMessage>) {
        if (messages.isEmpty()) {
            return
        }
        //原列表就地排序，新消息在前：历史页逐条插到列表顶部
        if (messages is MutableList) {
            messages.sortWith(Comparator { o1, o2 -> compareTime(o1, o2, true) })
        }
    }

    /**
     * isUpFetching is set before the query, and a non-empty result or a chat room failure clears it. This path
     * always fetches older history.
     */
    override fun onUpFetch() {
        val adapter = panelHandler.messageAdapter
        adapter?.upFetchModule?.isUpFetching = true
        queryHistory()
    }

    //群聊
    private fun isChatRoom(): Boolean {
        return panelConnector.sessionType == SessionTypeEnum.ChatRoom
    }

}
