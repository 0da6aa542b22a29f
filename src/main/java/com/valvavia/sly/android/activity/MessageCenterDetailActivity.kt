/*
 * Shows one sender's message list, picking the sender from the intent's "sender" extra and loading
 * it page by page through HttpUtil. initSenderPage runs on first data preparation and on each new
 * intent: it sets the header, maps the type to a sender id, then requests the first page, marks
 * messages read and asks for the shield list. The public methods take loaded pages, shield lists
 * and action results and update the adapter, the shield icon and single rows. pageIndex,
 * totalCount, senderId and shieldedSenderIds are shared by these steps, and a pageIndex of 1 when
 * a response arrives makes it replace the adapter instead of appending.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.ItemActionListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.MessageListAdapter
import com.valvavia.sly.android.bean.MessageServiceListBean
import com.valvavia.sly.android.bean.MessageServiceListBean.MessageList
import com.valvavia.sly.android.bean.nimmessage.ShieldUidListBean
import com.valvavia.sly.android.databinding.ActivityMessageCenterDetailBinding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class MessageCenterDetailActivity : VbBaseActivity<ActivityMessageCenterDetailBinding>() {

    /**
     * Number of the next page to request; it starts at 1 and advancePage raises it only after a
     * response is handled, so a failed request leaves it unchanged.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var senderId: String = ""
    private var messageAdapter: MessageListAdapter? = null
    /**
     * Total count reported with the first page; loadPage stops paging once the adapter holds at
     * least this many items.
     */
    private var totalCount = 0
    /**
     * Sender type read from the intent, defaulting to 1; it picks the header, senderId and the
     * read-marking code, and is sent with every message request.
     */
    private var senderType = 1
    /**
     * Sender ids reported as shielded; updateShieldIcon and showOptionsMenu test whether it
     * contains senderId.
     */
    private var shieldedSenderIds: MutableList<String> = mutableListOf()


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMessageCenterDetailBinding = ActivityMessageCenterDetailBinding.inflate(inflater, container, true)

    override fun onStatusReset() {
        binding?.d?.setOnClickListener {
            onBackPressed()
            finish()
        }
        // The refresh listener calls loadPage without resetting pageIndex, so each refresh asks
        // for the page after the last one loaded.
        binding?.i?.setOnRefreshListener { loadPage() }
        binding?.e?.setOnClickListener { showOptionsMenu() }
    }

    override fun isLoadingEnable(requestId: Int) = requestId == 2

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs after every request, whatever its id, so the refresh started on view i is always
        // finished.
        binding?.i?.finishRefresh()
    }

    override fun error(t: Throwable?, requestId: Int) {
        // For these two request ids the list restarts from page 1 before the base class handles
        // the error.
        if (requestId == 11 || requestId == 22) {
            pageIndex = 1
            loadPage()
        }
        super.error(t, requestId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so initSenderPage reads the new intent's extras rather than those of
        // the intent that first started the activity.
        setIntent(intent)
        initSenderPage()
    }

    // 数据初始化
    override fun onDataPrepared() {
        val layoutManager = LinearLayoutManager(this).apply {
            // reverseLayout places the adapter's first item at the bottom and later items above
            // it.
            reverseLayout = true
        }
        binding?.h?.layoutManager = layoutManager
        initSenderPage()
    }

    // 根据消息发送者初始化界面
    private fun initSenderPage() {
        // Resetting to 1 makes the next page response build a new adapter, which discards rows
        // from a previous sender.
        pageIndex = 1
        senderType = intent.getIntExtra(SENDER_KEY, 1)
        when (senderType) {
            1 -> {
                binding?.k?.text = resources.getString(R.string.system_notify)
                binding?.j?.visibility = View.GONE
                senderId = "10000"
            }

            2 -> {
                binding?.k?.text = resources.getString(R.string.lele)
                binding?.k?.setTextColor(resources.getColor(R.color.colorAccent))
                binding?.j?.visibility = View.VISIBLE
                senderId = "10001"
            }

            4 -> {
                binding?.k?.text = resources.getString(R.string.system_announcement)
                binding?.j?.visibility = View.GONE
                senderId = "10003"
            }

            5 -> {
                binding?.k?.text = resources.getString(R.string.system_welfare)
                binding?.j?.visibility = View.GONE
                senderId = "10004"
            }

            6 -> {
                binding?.k?.text = resources.getString(R.string.system_report)
                binding?.j?.visibility = View.GONE
                senderId = "10005"
            }
        }
        // A type outside these five branches leaves the header and senderId as they were before
        // this call.
        loadPage()
        clearUnreadCount2()
        loadShieldStatus()
    }

    // 清除特定未读
    private fun clearUnreadCount2() {
        // Only types 2, 4, 5 and 6 map to a distinct read-marking code; type 1 and any other type
        // send 0.
        val stype = when (senderType) {
            2 -> 5
            4 -> 10003
            5 -> 10004
            6 -> 10005
            else -> 0
        }
        HttpUtil.markMessagesRead(this, stype, 0)

        // NIM unread counts are cleared only while a login account is cached; type 1 uses "10000"
        // and every other type uses "10001" to build the session id.
        if (CacheMemoryStaticUtils.get<Any>("nim_login_account") != null) {
            val sstr = if (senderType == 1) "10000" else "10001"
            val sessionId = AppUtil.replaceLastUnderscoreSegment(
                sstr,
                (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account
            )
            // 清除来源未读数
            NIMClient.getService(MsgService::class.java)
                .clearUnreadCount(sessionId, SessionTypeEnum.P2P)
        }
    }

    // 发送消息处理请求
    private fun requestMessageAction(item: MessageServiceListBean.MessageList) {
        // Action type 1 carries the clicked item; onMessageProcessed later removes that item when
        // it is called with action 1.
        HttpUtil.sendMessageRequest(
            this,
            1,
            item,
            senderType,
            2
        )
    }

    // 发送清空消息请求
    private fun requestShieldToggle() {
        // Action type 2 is sent without an item and applies to the whole list of this sender type.
        HttpUtil.sendMessageRequest(this, 2, null, senderType, 2)
    }

    // 加载消息列表
    private fun loadPage() {
        // The first page is always requested, even when earlier pages were loaded, so a reset to 1
        // reloads from the start.
        if (pageIndex == 1) {
            HttpUtil.getMessageCenterPage(
                this,
                pageIndex,
                pageSize,
                senderType,
                0
            )
            return
        }

        // Example with totalCount 45 and pageSize 20: pages 1 to 3 bring 20, 40 and 45 items, and
        // the next call sees 45 >= 45, so it shows the footer and disables load-more. When
        // totalCount is 0 this check never passes.
        if (totalCount > 0 && (messageAdapter?.data?.size ?: 0) >= totalCount) {
            binding?.i?.finishRefresh()
            binding?.i?.setEnableLoadMore(false)
            binding?.i?.setNoMoreData(true)

            messageAdapter?.setFooterView(
                LayoutInflater.from(this).inflate(R.layout.message_list_footer_view, null)
            )
            return
        }
        HttpUtil.getMessageCenterPage(
            this,
            pageIndex,
            pageSize,
            senderType,
            0
        )
    }

    private fun advancePage() {
        pageIndex += 1
    }

    /**
     * Null responses or null data are ignored and pageIndex stays put. Whether a page replaces or
     * extends the list is decided by pageIndex when the response arrives, not when it was
     * requested.
     */
    fun onMessageListLoaded(response: ResponseItem<MessageServiceListBean>?) {
        if (response == null) return
        val data = response.data ?: return
        if (pageIndex == 1) {
            totalCount = data.totalCount
            // The adapter gets the raw list of the first page and the current sender type, and
            // rows are later appended to it with addData.
            messageAdapter = MessageListAdapter(
                R.layout.item_view_message_list,
                response.data?.list,
                this.senderType
            )
            messageAdapter!!.setOnMyClickListener(object :
                ItemActionListener<MessageList> {
                override fun onItemClick(dataBean: MessageList) {
                    handleMessageClick(dataBean)
                }

                override fun onLinkClick(url: String, text: String?) {
                    WebViewActivity.launch(this@MessageCenterDetailActivity, url, text)
                    trackClick(url)
                }

                override fun onContentClick(dataBean: MessageList) {
                    openSystemMessage(dataBean)
                }

                override fun onActionClick(dataBean: MessageList) = requestMessageAction(dataBean)
            })
            binding?.h?.adapter = messageAdapter
            updateEmptyState()
            // After page 1 is shown the next request will ask for page 2.
            advancePage()
        } else {
            response.data?.list?.let {
                messageAdapter?.addData(it)
            }
            advancePage()
        }
    }

    // 处理不同类型消息的点击事件
    private fun handleMessageClick(item: MessageList) {
        // Branches are tested in order, so the code-specific cases win over target_type, and
        // gameMaintenanceNotice and link are reached only when target_type is null or empty.
        when {
            // KOC任务提醒
            item.code == "KOC_TaskUnFinishRemind"
                || item.code == "KOC_TaskUnclaimedRemind" -> {
                // The URL comes from the disk cache; without it the click does nothing.
                val url = CacheDiskUtils.getInstance().getString("koc_game_star_detail_url")
                if (url != null) {
                    WebViewActivity.launch(this, HttpUtil.toCommonH5Url(url), "")
                }
            }
            // 红包退款类消息处理
            item.code == "redPacketRefund" || item.code == "giftRedPacketRefund" -> {
                // Only "redPacketRefund" opens the assets page; "giftRedPacketRefund" goes to
                // routeTarget(2).
                if (item.code == "redPacketRefund") {
                    WebViewActivity.launch(this, HttpUtil.toCommonH5Url("/user/assets"))
                } else routeTarget(2)
            }

            // 接力提醒
            item.code == "relayReminder" -> {
                val param = GsonUtils.fromJson(
                    item.msgTepParam,
                    MutableMap::class.java
                ) as MutableMap<String, Any>?
                    ?: return
                val relayGameId = param[""] as String? ?: ""
                if (param.isNotEmpty()) {
                    joinRoom("2", relayGameId)
                }
            }
            // 用户举报相关通知
            item.code == "report_submit" || item.code == "report_return"
                || item.code == "report_success" || item.code == "report_fail" -> {
                val param =
                    GsonUtils.fromJson(item.msgTepParam, MutableMap::class.java) as MutableMap<String, Any>?
                        ?: return
                val reportId = param["reportId"] as String? ?: ""
                // A reportId of 42 gives "/report/details/42", which toCommonH5Url then turns into
                // the page to open; a missing reportId leaves an empty last segment.
                val url = String.format("/report/details/%s", reportId)
                WebViewActivity.launch(this, HttpUtil.toCommonH5Url(url))
            }
            // 根据目标参数跳转的消息
            !item.target_type.isNullOrEmpty() -> {
                // target_type is parsed as an int and passed with the name and target_value to
                // AppUtil.openTarget, and the target value is also tracked.
                val targetType = Integer.parseInt(item.target_type)
                AppUtil.openTarget(
                    this,
                    targetType,
                    item.name,
                    item.target_value,
                )
                trackClick(item.target_value)
            }

            // 游戏维护通知处理
            item.code == "gameMaintenanceNotice" -> {
                LogUtils.d("onDetailCurrentMessage()-->gameMaintenanceNotice: ${item.msgTepParam}")
                val param = GsonUtils.fromJson(
                    item.msgTepParam,
                    MutableMap::class.java
                ) as MutableMap<String, Any>?
                    ?: return

                // Gson reads JSON numbers in an untyped map as Double, so 123 arrives as 123.0 and
                // becomes 123L; a missing or non-numeric gameId gives 0 and nothing is opened.
                val gameId: Double? = param["gameId"] as? Double
                val helpId = gameId?.toLong() ?: 0L
                if (helpId > 0) {
                    GameDetailActivity.start(this, helpId)
                }
                return
            }

            // 带链接的消息
            !item.link.isNullOrEmpty() -> {
                WebViewActivity.launch(this, item.link, item.name)
                trackClick(item.link)
            }
        }
    }

    // 打开系统消息详情
    private fun openSystemMessage(item: MessageList?) {
        // Nothing happens when the item or its content is null.
        item?.content?.let {
            AppUtil.openContent(this, it, "sys_message", false)
            showToast("", 0)
        }
    }

    // 更新空状态显示
    private fun updateEmptyState() {
        // The empty state shows only when an adapter exists and holds no items; a null adapter
        // compares null with 0, which is false, so the list views stay visible.
        val isEmpty = messageAdapter?.data?.size == 0
        if (isEmpty) {
            binding?.h?.visibility = View.GONE
            binding?.i?.visibility = View.GONE
            binding?.g?.visibility = View.VISIBLE
        } else {
            binding?.h?.visibility = View.VISIBLE
            binding?.i?.visibility = View.VISIBLE
            binding?.g?.visibility = View.GONE
        }
    }

    // 数据上报
    private fun trackClick(link: String?) {
        // The header text serves as the button name; if it is null nothing is tracked.
        val btnName: String = binding?.k?.text?.toString() ?: return
        MiniGameTracker.trackClick(this, null, "", btnName, link)
    }

    // 加载屏蔽状态
    private fun loadShieldStatus() {
        // The old list is cleared before the request, so the icon reflects only the latest
        // response for this sender.
        shieldedSenderIds.clear()
        if (!TextUtils.isEmpty(senderId)) {
            HttpUtil.getShieldedUids(this, 0, senderId)
        }
    }

    fun onShieldListLoaded(response: ResponseItem<ShieldUidListBean>?) {
        // An empty or null response leaves the set empty and the icon unchanged.
        response?.data?.let { shieldBean ->
            shieldBean.shieldUidList?.let { shieldedSenderIds.addAll(it) }
            updateShieldIcon()
        }
    }

    fun onMessageProcessed(actionType: Int, item: MessageList?) {
        // Both message center fragments get a read event after any action, whatever its type.
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterFragment::class.java))

        if (actionType == 1) {
            item?.let {
                messageAdapter?.data?.remove(it)
                messageAdapter?.notifyDataSetChanged()
                // When the last row is removed, paging restarts at page 1, whose response builds a
                // new adapter and updates the empty state.
                if (messageAdapter?.data?.size == 0) {
                    pageIndex = 1
                    loadPage()
                }
            }
        }

        // 清空全部消息
        if (actionType == 2) {
            messageAdapter?.data?.clear()
            messageAdapter?.notifyDataSetChanged()
            // After clearing, the empty state is shown at once without another request.
            updateEmptyState()
        }
    }

    // 更新消息处理状态
    fun updateProcessStatus(id: Long, accepted: Boolean) {
        // Only the first row with a matching id is updated and redrawn: accepted sets
        // processStatus 1, otherwise 2. An unknown id changes nothing.
        messageAdapter?.data?.forEachIndexed { index, item ->
            if (item.id == id) {
                if (accepted) {
                    item.processStatus = 1
                } else {
                    item.processStatus = 2
                }
                messageAdapter?.notifyItemChanged(index)
                return
            }
        }
    }

    fun onShieldSuccess() {
        showToast("消息屏蔽成功", 0)
        // The contains check keeps senderId from being added twice when the call repeats.
        if (!shieldedSenderIds.contains(senderId)) {
            shieldedSenderIds.add(senderId)
        }
        updateShieldIcon()
    }

    fun onUnshieldSuccess() {
        showToast("取消屏蔽成功", 0)
        if (shieldedSenderIds.contains(senderId)) {
            shieldedSenderIds.remove(senderId)
        }
        updateShieldIcon()
    }


    // 更新屏蔽图标显示
    private fun updateShieldIcon() {
        // The icon is visible only while the current senderId is in the shielded set.
        val shielded = shieldedSenderIds.contains(senderId)
        if (shielded) binding?.f?.visibility = View.VISIBLE
        else binding?.f?.visibility = View.GONE
    }

    // 显示操作选项菜单
    private fun showOptionsMenu() {
        val options = if (shieldedSenderIds.contains(senderId)) {
            arrayOf("", "")
        } else {
            arrayOf("", "")
        }

        // The list attaches to view e with an offset of 12 on both axes, and the tapped text is
        // passed on to handleMenuAction.
        XPopup.Builder(this)
            .hasShadowBg(false)
            .atView(binding?.e)
            .offsetX(12)
            .offsetY(12)
            .asAttachList(
                options, null, { _, text ->
                    handleMenuAction(text!!)
                },
                // 弹窗布局配置
                R.layout.attach_room_list_view, R.layout.attach_room_list_item_view
            )
            .show()
    }

    // 处理菜单选项点击事件
    private fun handleMenuAction(text: String) {
        when (text) {
            "" -> {
                HttpUtil.deleteShield(this, 0, senderId)
            }

            "" -> {
                showCleanDialog()
            }

            "" -> {
                HttpUtil.addShield(this, 0, senderId)
            }

        }
    }

    private fun showCleanDialog() {
        val cleanDialog = CommonPopupCenter(
            this,
            getString(R.string.message_clean_title),
            getString(R.string.message_clean_content),
            "",
            ""
        )
        // 设置确认按钮监听
        cleanDialog.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    when (v.id) {
                        // Only the confirm button sends the request; other clicks in the dialog do
                        // nothing here.
                        R.id.btn_ok -> requestShieldToggle()
                    }
                }
            }
        })
        // The dialog can be closed only through its buttons, since outside touches and the back
        // key are both disabled.
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(cleanDialog).show()
    }


    companion object {
        const val SENDER_KEY = "sender"

        /**
         * The sender type goes into the SENDER_KEY extra that initSenderPage reads, which falls
         * back to 1 when the extra is absent.
         */
        fun start(activity: Activity, senderType: Int) {
            val intent = Intent(activity, MessageCenterDetailActivity::class.java).apply {
                putExtra(SENDER_KEY, senderType)
            }
            activity.startActivity(intent)
        }
    }
}
