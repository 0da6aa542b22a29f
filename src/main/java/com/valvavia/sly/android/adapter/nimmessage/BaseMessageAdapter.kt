/*
 * Base list adapter for IM messages that decides which messages show a time tag and keeps that
 * state right as messages are added or removed. markIfNeeded walks messages in order against the
 * last tagged message, recording tagged uuids in msgUuidSet and tracking lastMessage;
 * removeMessage hands a removed message's tag to a neighbour. The adapter is also the listener for
 * its own HTTP requests, and handles their API errors. The inner JsBridge parses JSON from a web
 * page, caches share ids that error() and updateFollow read back later, and fires share or use
 * requests. Subclasses bind views in convert.
 */
package com.valvavia.sly.android.adapter.nimmessage

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import app.listener.ItemActionListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.WebViewJsBridge
import com.valvavia.sly.android.view.RichEditor
import kotlin.math.atan

/**
 * 描述：消息类基类Adapter
 */
open class BaseMessageAdapter(layoutResId: Int, data: List<IMMessage?>) : BaseQuickAdapter<IMMessage?, BaseViewHolder>(layoutResId, data), LoadingRequestListener {
    /**
     * 额外的标识
     */
    var extraTag: String? = ""
    var mOnClickListener: ItemActionListener<IMMessage>? = null
    /**
     * Most recent message that received a time tag; later updateLastMessage calls measure gaps
     * from it, and removal recomputes it.
     */
    var lastMessage: IMMessage? = null

    // TimeTag标记，插入时自上而下检查，如与上一条间隔5分钟，则产生TimeTag
    val timeWindowMillis = 5 * 60 * 1000L // 5分钟
    /**
     * A uuid in this set means that message shows a time tag; since it is keyed by uuid, messages
     * sharing a uuid share one entry.
     */
    var msgUuidSet = HashSet<String>() // 标记有TimeTag的消息

    /**
     * 初始化消息标签，及updateLastMessageResult
     *
     * @param newMessage       消息列表
     * @param initMessageList  初始化界面列表为空, 初次拉取数据, 需要过滤tip在界面展示
     * @param updateLastResult 更新LastMessage
     */
    fun updateLastMessage(newMessage: List<IMMessage?>, initMessageList: Boolean, updateLastResult: Boolean) {
        // 这里For循环遍历标记所有的MsgTag
        var last: IMMessage? = null
        // On first load, starting from null makes the first non-notification message tagged;
        // otherwise the gap is measured from the stored lastMessage across batches.
        if (!initMessageList) {
            last = lastMessage
        }
        for (item in newMessage) {
            // last advances only to tagged messages, so the window counts from the last tag, not
            // the previous message: times 0, 3 min and 6 min tag 0, skip 3 (3 < 5) and tag 6 (6 −
            // 0 ≥ 5).
            if (item != null && markIfNeeded(item, last)) {
                last = item
            }
        }
        // Even when this is false, markIfNeeded's equal-time branch can still write the
        // lastMessage field.
        if (updateLastResult) {
            lastMessage = last
        }
    }


    /**
     * 更新数据-向前(头部)添加数据
     *
     * @param newData
     */
    fun prependData(newData: List<IMMessage>) {
        if (newData.isEmpty()) {
            return
        }
        data.addAll(0, newData)
        // Head insertion shifts every existing position, so the inserted range starts at 0.
        notifyItemRangeInserted(0, newData.size)
    }

    /**
     * 添加一条记录数据
     *
     * @param newData
     */
    fun appendMessage(newData: IMMessage) {
        val messages: MutableList<IMMessage> = ArrayList(1)
        messages.add(newData)
        appendData(messages)
    }

    /**
     * 向后（尾部）追加信息
     *
     * @param messages
     */
    fun appendData(messages: List<IMMessage>?) {
        if (messages == null || messages.isEmpty()) {
            return
        }
        data.addAll(messages)
        LogUtils.d(String.format("%s -> appendData: " + messages.size, this))
        // The new items start at the old size, which is the current size minus the appended count.
        notifyItemRangeInserted(data.size - messages.size, messages.size)
    }

    override fun error(throwable: Throwable?, requestType: Int) {
        super.error(throwable, requestType)
        // Only ApiException gets handling beyond the listener's default.
        if (throwable !is ApiException) return
        // On the confirm button, a follow request is sent for the user id that
        // JsBridge.getVirtualKey cached, reusing the failed request's requestType.
        if (throwable.errorCode == 130602) {
            // 130602 获取按键需先关注该用户
            val ac = ActivityUtils.getTopActivity() ?: return
            CommonPopupV2(ac, "温馨提示", "获取按键需关注该用户，是否立即关注", "下次再说", "立即关注").also {
                it.setClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        if (v?.id == R.id.btn_ok) {
                            HttpUtil.saveRoomFollow(
                                    this@BaseMessageAdapter, requestType, CacheMemoryStaticUtils.get("share_user_id") as String?, 1)
                        }
                    }
                })
            }.showPopup()
        } else ToastHelper.showUnusualTip(throwable.message)
    }

    /**
     * 用于计算聊天界面中气泡布局的长度
     */
    fun calculateAudioItemWidth(duration: Int, maxAudioDuration: Int = 60): Int {
        val maxWidthDp = 180f
        val minWidth = SizeUtils.dp2px(60f)
        val maxWidth = SizeUtils.dp2px(maxWidthDp)

        var baseWidth = minWidth
        if (duration <= 1) {
            baseWidth = minWidth
        } else if (duration in 2..(maxAudioDuration - 1)) {
            // The arctan curve grows quickly for short clips and flattens toward the maximum: at
            // duration 10, atan(1) = π/4, giving minWidth + 0.5 × (maxWidth − minWidth), halfway
            // between 60 dp and 180 dp.
            baseWidth = (minWidth + (2 / Math.PI * (maxWidth - minWidth) * atan(duration.toDouble() / 10))).toInt()
        } else if (duration >= maxAudioDuration) {
            baseWidth = maxWidth
        }

        // Keeps the result within the 60 dp to 180 dp range in pixels.
        return when {
            baseWidth < minWidth -> minWidth
            baseWidth > maxWidth -> maxWidth
            else -> baseWidth
        }
    }

    fun removeMessage(messageItem: IMMessage?, needToUpdateLastResult: Boolean) {
        messageItem ?: return
        // Linear search with isTheSame; when nothing matches, index ends equal to data.size and
        // the method returns without changing anything.
        var index = 0
        for (item in data) {
            if (item!!.isTheSame(messageItem)) {
                break
            }
            index++
        }
        if (index < data.size) {
            removeAt(index)
        } else return
        // After removeAt, index points at the item that followed the removed one, which
        // refreshLastMessageAfterRemove relies on.
        if (needToUpdateLastResult) {
            // 如果本条属于时间坐标轴，简单处理一下，直接传入前一条消息
            refreshLastMessageAfterRemove(messageItem, index)
        }
    }

    fun removeItemAt(index: Int) {
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    // 基于TimeTag更新LastMessage
    fun refreshLastMessageAfterRemove(messageItem: IMMessage, deleteIndex: Int) {
        // Only a tagged message has a tag to hand over; untagged removals leave the state as is.
        if (!isMarked(messageItem)) {
            return
        }
        // 去除时间坐标轴的特殊处理
        setMarked(messageItem, false)
        if (data.size > 0) {
            // deleteIndex now holds the item that followed the removed message; if the removed one
            // was last, deleteIndex equals the size, so the new last item is used instead.
            val previousIndex = if (deleteIndex == data.size) deleteIndex - 1 else deleteIndex

            val previousItem = getItem(previousIndex)!!
            // 通知消息不标记TimeTag，否则标记前一条消息
            if (previousItem.isNotificationMessage()) {
                // Notification messages never carry a tag, so if the removed message was
                // lastMessage, the list is scanned from the end for the newest still-tagged
                // message, leaving null if none.
                setMarked(previousItem, false)
                // 如果是最后一条消息
                if (lastMessage != null && lastMessage!!.isTheSame(messageItem)) {
                    // 从后往前 遍历之前的有标记的消息，修正LastMessage
                    lastMessage = null
                    for (i in data.size - 1 downTo 0) {
                        val item = getItem(i)!!
                        if (isMarked(item)) {
                            lastMessage = item
                            break
                        }
                    }
                }
            } else {
                // The neighbour takes over the tag, and becomes lastMessage when there was none or
                // the removed one held that role.
                setMarked(previousItem, true)
                if (lastMessage == null || lastMessage!!.isTheSame(messageItem)) {
                    lastMessage = previousItem
                }
            }
        } else {
            // An empty list leaves nothing to measure from.
            lastMessage = null
        }
    }

    /**
     * 是否通知消息
     */
    fun IMMessage.isNotificationMessage(): Boolean {
        // Every chat-room session message counts as a notification here, so none of them is ever
        // tagged.
        return this.sessionType == SessionTypeEnum.ChatRoom || this.msgType == MsgTypeEnum.notification
    }

    /**
     * 是否收到的
     */
    fun IMMessage.isIncoming(): Boolean {
        return direct === MsgDirectionEnum.In
    }


    /**
     * 是否已标记的
     */
    fun isMarked(message: IMMessage): Boolean {
        return msgUuidSet.contains(message.uuid)
    }

    /**
     * 设置标记 标记当前时间 是否已标记
     */
    fun setMarked(message: IMMessage, mark: Boolean) {
        if (mark) {
            msgUuidSet.add(message.uuid)
        } else {
            msgUuidSet.remove(message.uuid)
        }
    }

    /**
     * Returns whether the message was tagged, which callers use to advance their reference. The
     * parameter shadows the lastMessage field.
     */
    fun markIfNeeded(message: IMMessage, lastMessage: IMMessage?) = when {
        message.isNotificationMessage() -> {
            setMarked(message, false) // 如果是系统消息不显示时间
            false
        }
        lastMessage == null -> {
            setMarked(message, true) // 如果是第一条消息显示时间
            true
        }
        // Same timestamp as the reference: tagged, and the field is updated through this.
        message.time - lastMessage.time == 0L -> {
            setMarked(message, true)
            this.lastMessage = message
            true
        }
        // With reference time t, a message at t + 4 min is untagged, while one at t + 5 min is
        // tagged because 300000 is not less than the window; older messages give a negative
        // difference and are untagged.
        message.time - lastMessage.time < timeWindowMillis -> {
            setMarked(message, false) // 聊天中对话中5分钟不显示 相对于5分钟之前的消息
            false
        }
        else -> {
            setMarked(message, true)
            true
        }
    }

    fun setOnMyClickListener(onClickListener: ItemActionListener<IMMessage>) {
        mOnClickListener = onClickListener
    }

    fun showVirtualKeySavedDialog(item: ResponseItem<VbBean>?, requestType: Int, vkName: String) {
        // 提示按键已保存，可立即使用
        val ac = ActivityUtils.getTopActivity() ?: return
        // Confirming through VirtualKeyClickListener launches the saved key's game.
        CommonPopupV2(ac, "按键已保存", "${vkName}已保存到我的按键", "好的", "立即使用").also {
            it.setClickListener(VirtualKeyClickListener(item))
        }.showPopup()
    }

    fun launchVirtualKeyGame(item: ResponseItem<VbBean>?) {
        // No data in the response means the key is gone, so a toast is shown and nothing launches.
        val data = item?.data ?: let {
            ToastHelper.showUnusualTip("该按键已删除")
            return
        }
        // The channel tag has the form personal_<mode>_<configId>_<version>, the same form
        // VirtualKeyClickListener builds.
        val tag = String.format("%s_%s_%s_%s", "personal", data.mode, data.configId, data.version)
        GameManager.instance.launchGame(data.gameId, channelEntryCode = tag)
    }

    override fun convert(holder: BaseViewHolder, item: IMMessage?) {
        // 具体视图由子类绑定
    }

    /**
     * JavascriptInterface methods run off the main thread, so each one switches to the UI thread
     * with runOnUiThread before touching views or sending requests.
     */
    inner class JsBridge(activity: SlyActivity, editor: RichEditor?, ivVoteArea: View?) : WebViewJsBridge(activity, editor) {
        val activity2 = activity
        private val editor2 = editor
        val voteArea = ivVoteArea

        @JavascriptInterface
        fun getVirtualKey(json: String) {
            LogUtils.d("P2pMessageAdapter", "getVirtualKey json=$json")
            (GsonUtils.fromJson(json, Map::class.java) as Map<String, String>?)?.let { params ->
                activity2.runOnUiThread {
                    // These cache entries are read back by updateFollow and by error() for code
                    // 130602.
                    CacheMemoryStaticUtils.put("get_share_id", params["shareId"])
                    CacheMemoryStaticUtils.put("share_vb_name", params["name"])
                    CacheMemoryStaticUtils.put("share_user_id", params["userId"])
                    // A missing shareId becomes 0 and a missing name becomes an empty string;
                    // request type 21 is passed through to the response handling.
                    HttpUtil.requestShareInfo(
                            this@BaseMessageAdapter, null, params["shareId"]?.toInt() ?: 0, params["name"] ?: "", 21)
                }
            }
        }

        @JavascriptInterface
        fun onPageLoadFinish() {
            activity2.runOnUiThread {
                // Uses the constructor's editor parameter. The editor appears only if it was
                // hidden, and the vote area is hidden 50 ms later on the main looper.
                if (editor?.visibility == View.GONE) {
                    editor?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({ voteArea?.visibility = View.GONE }, 50)
                }
            }
        }

        @JavascriptInterface
        fun useVirtualKey(json: String) {
            LogUtils.d("P2pMessageAdapter", "useVirtualKey json=$json")
            (GsonUtils.fromJson(json, Map::class.java) as Map<String, String?>?)?.let { params ->
                activity2.runOnUiThread {
                    // No shareId means no request is sent.
                    params["shareId"]?.let { shareId ->
                        HttpUtil.requestVirtualKeyUse(this@BaseMessageAdapter, shareId.toInt())
                    }
                }
            }
        }

        @JavascriptInterface
        fun showBigImagePreview(json: String) {
            LogUtils.d("P2pMessageAdapter", "showBigImagePreview json=$json")
            activity2.runOnUiThread {
                // A JSON string that parses to null ends the callback; a missing url does nothing.
                val map = GsonUtils.fromJson(json, Map::class.java) as Map<*, *>? ?: return@runOnUiThread
                (map["url"] as String?)?.let { url ->
                    AppUtil.previewImages(activity2, imageUrls = listOf(url))
                }
            }
        }

    }

    fun getLastPosition(): Int {
        // Returns -1 for an empty list.
        return data.size - 1
    }

    fun updateFollow(item: ResponseItem<RoomAvatarInfoBean>?, requestType: Int = 0) {
        // Reads the values cached by getVirtualKey; an absent id becomes 0 and an absent name
        // becomes an empty string.
        val shareId = (CacheMemoryStaticUtils.get("get_share_id") as String?)?.toInt() ?: 0
        val vbName = CacheMemoryStaticUtils.get("share_vb_name") as String?
        HttpUtil.requestShareInfo(this, null, shareId, vbName ?: "", requestType)
    }

}
