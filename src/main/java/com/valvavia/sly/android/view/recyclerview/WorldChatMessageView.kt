/*
 * Specializes a room chat panel for a world channel: it enters the chat room through the login
 * controller, builds a WorldChatMsgAdapter that forwards clicks to roomMessageCallback, and
 * decides for each message whether a time label is shown. Live, custom and history messages first
 * pass through shouldShowTime, which records labelled uuids in timedItems (shared with the
 * adapter) and moves lastShowTimeItem as the anchor. The base class then handles them and a
 * WorldChannelMessageEvent is posted on EventBus. Custom attachments with a sender id also fetch
 * the sender profile, apply a remark name and append an IMessageBean carrying mic index and face
 * URL.
 */
package com.valvavia.sly.android.view.recyclerview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.push.getFaceUrl
import app.push.getId
import app.push.getTimestamp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.adapter.im.WorldChatMsgAdapter
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.WorldChannelMessageEvent
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.view.RoomChatMessageView
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.IMLoginController
import com.valvavia.sly.android.util.ToastHelper
import listener.ClickListener
import org.greenrobot.eventbus.EventBus
import java.util.HashSet
import kotlin.math.abs

class WorldChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoomChatMessageView(context, attrs, defStyleAttr) {
    /**
     * Passed to the adapter by value when createAdapter runs, so changing it later does not reach
     * an adapter already built.
     */
    var mFloating = false
    var lastShowTimeItem: IMMessage? = null
    val TAG = "WorldChatMessageView"
    /**
     * The same set instance is handed to the adapter, so uuids added or removed here are seen
     * there; replacing the set with a new one would break that link.
     */
    var timedItems: HashSet<String> = HashSet()

    /**
     * Returns null when the handler, adapter or data list is missing, or when the list is empty.
     */
    fun getLastMessage(): IMMessage? {
        return mMessagePanelHandler?.messageAdapter?.data?.lastOrNull()?.message
    }

    override fun enterRoom(roomId: String, avatar: String?, title: String?) {
        // The room is joined only after login; the message panel is initialized only on success,
        // before onRoomEntered is reported.
        IMLoginController.getInstance().sendActionAfterLogin(
            sessionId = roomId,
            sessionTypeEnum = SessionTypeEnum.ChatRoom,
            account = null,
            token = null,
            action = {
                Log.i(TAG, "enterRoom on action")

            },
            enterRoomSuccess = {
                initMessagePanel(roomId)
                if(roomMessageCallback!=null){
                    roomMessageCallback!!.onRoomEntered()
                }
            },
            onFail = { code ->
                when (code) {
                    -1000 -> {
                        ToastHelper.showUnusualTip("聊天服务初始化失败，请稍后再试～")
                        AppUtil.initNimSdk()
                    }
                    13002 -> ToastHelper.showUnusualTip("聊天室状态异常，请重新进入")
                    404 -> ToastHelper.showUnusualTip("房间不存在")
                    13003 -> ToastHelper.showUnusualTip("你已被拉入黑名单，不能再进入")
                    else -> ToastHelper.showUnusualTip("聊天室状态异常，code=$code")
                }
                if(roomMessageCallback!=null){
                    roomMessageCallback!!.onEnterFailed()
                }
            }
        )
    }

    override fun createAdapter(): BaseQuickAdapter<IMessageBean, BaseViewHolder> {
        return WorldChatMsgAdapter(object : ClickListener {
            override fun onLinkClick(roomId: String) {
                if(roomMessageCallback!= null){
                    roomMessageCallback!!.onLinkClick(roomId)
                }
            }

            override fun onUserClick(userId: Long) {
                if(roomMessageCallback!= null){
                    roomMessageCallback!!.onUserClick(userId)
                }
            }

            override fun onUserLongClick(userId: Long?): Boolean {
                return if(roomMessageCallback!= null){
                    roomMessageCallback!!.onUserLongClick(userId)
                }else {
                    false
                }
            }

            override fun onClick(v: View?) {
                if(roomMessageCallback!= null){
                    roomMessageCallback!!.onClick(v)
                }
            }

        }, mFloating, timedItems)
    }

    /**
     * The label decision is recorded before the base class handles the message, so the uuid is
     * already in timedItems at that point.
     */
    override fun processCustomMessage(message: IMMessage) {
        if (shouldShowTime(message, lastShowTimeItem)) {
            lastShowTimeItem = message
        }
        super.processCustomMessage(message)
        // Live messages post the event with a second argument of 1, while history messages use the
        // one-argument form.
        EventBus.getDefault().post(WorldChannelMessageEvent(message, 1))
        if (message.attachment is CustomAttachment) {
            val id = message.remoteExtension?.getId()        //获取用户id
            if (id != null) {
                // A missing timestamp becomes 0L for the profile fetch.
                val timestamp = message.remoteExtension?.getTimestamp() ?: 0L
                val faceUrl =   message.remoteExtension.getFaceUrl()
                // Falls back to -1 when no callback is set.
                val micIndex = roomMessageCallback?.getMicIndex(id) ?: -1

                UserProfileUtil.getInstance().fetchProfile(id, timestamp) {
                    //修改后的备注名
                    val remarkDBManager = RemarkDBManager.getInstance()
                    val remarkName = remarkDBManager?.getRemarkOrDefault(it.userid, it.displayName)
                    //  修改后的名称写入
                    it.displayName = remarkName ?: it.displayName

                    val text = message.content ?: ""
                    val handler = Bundle()
                    handler.putInt("micIndex", micIndex)
                    handler.putString("faceUrl", faceUrl)
                    // The second argument is 1 when a face URL exists and 0 when it is empty.
                    val viewType = RoomChatMessageView.resolveViewType(message, if (faceUrl.isEmpty()) 0 else 1)
                    val msg = IMessageBean(text, it, msgType = viewType, message = message, args = handler)
                    mMessagePanelHandler?.messageAdapter?.addData(msg)
                    roomMessageCallback?.onMessageAppend(msg)
                }
            }
        }
    }

    override fun processHistoryMessage(list: List<IMMessage>, isInit: Boolean) {
        var lastItem = lastShowTimeItem
        // The stored anchor becomes the last labelled message after the history is walked. An
        // empty list keeps the previous anchor.
        list.forEach {
            if (shouldShowTime(it, lastItem)) {
                lastItem = it
            }
        }
        lastShowTimeItem = lastItem
        super.processHistoryMessage(list, isInit)
        // Events are posted only after the base class has processed the whole list, one per
        // message.
        list.forEach {
            EventBus.getDefault().post(WorldChannelMessageEvent(it))
        }
    }

    override fun processMessage(message: IMMessage) {
        if (shouldShowTime(message, lastShowTimeItem)) {
            lastShowTimeItem = message
        }
        super.processMessage(message)
        EventBus.getDefault().post(WorldChannelMessageEvent(message, 1))
    }

    /**
     * Adds or removes the uuid; because it is a set, repeated calls for the same message leave one
     * entry.
     */
    fun setShowTime(item: IMMessage, showTime: Boolean) {
        if (showTime) {
            Log.i(TAG, "setShowTime ${item.uuid} $showTime")
            timedItems?.add(item.uuid)
        } else {
            timedItems?.remove(item.uuid)
        }
    }

    // A time label is shown when at least an hour has passed since the last labelled message
    fun shouldShowTime(item: IMMessage?, lastItem: IMMessage?): Boolean {
        // With no anchor the message is always labelled, so the first message seen gets a time; a
        // null item throws here.
        if (lastItem == null) {
            setShowTime(item!!, true)
            return true;
        }

        val lastTime = lastItem?.time ?: 0L
        val time = item?.time ?: 0L

        // The absolute value treats a message older than the anchor the same as a newer one.
        // Example: anchor at 10:00:00 and message at 10:59:59 give 3,599,000 ms, under 3,600,000,
        // so no label; a message at 11:00:00 gets one.
        val timeDiff = abs(time - lastTime)

        if (timeDiff < 60 * 60 * 1000) {
            setShowTime(item!!, false)
            return false
        } else if (timeDiff < 24 * 60 * 60 * 1000) {
            setShowTime(item!!, true)
            return true
        } else {
            setShowTime(item!!, true)
            return true
        }
    }
}
