package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.bean.MessageUnReadBean
import com.valvavia.sly.android.databinding.FragmentMessageCenterBinding
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.event.MessageRefreshEvent
import com.valvavia.sly.android.event.RefreshFollowsAndFansEvent
import com.valvavia.sly.android.event.UpdateShieldListEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息页（主页第三个 tab，也是 IM 弹窗的最近会话页）：系统通知会话和 IM 最近会话
 */
class MessageCenterNewFragment : MessageCenterFragment() {
    companion object {
        fun newInstance(args: Bundle? = null) =
            MessageCenterNewFragment().apply {
                arguments = args
            }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        observeRecentContacts(true)
        refreshMessages()
    }

    override fun onDestroy() {
        observeRecentContacts(false)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun bindContactViews() {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }

    override fun updateEmptyState() {
        updateLoginView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentMessageCenterBinding {
        return FragmentMessageCenterBinding.inflate(inflater, container, attachToRoot)
    }

    /** 重新拉取未读数、屏蔽/关注名单和最近会话 */
    fun refreshMessages() {
        if (SharedPreferenceUtil.getToken().isEmpty()) return
        HttpUtil.getUnreadCount(this, false, 0)
        unreadPage = 1
        requestFollowList()
        shieldPage = 1
        requestShieldList()
        requestRecentContacts()
    }

    /** 未登录时不显示会话列表 */
    fun updateLoginView() {
        val loggedIn = SharedPreferenceUtil.getToken().isNotEmpty()
        binding?.recyclerView?.visibility = if (loggedIn) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** IM 弹窗滑动时列表随之淡入淡出 */
    fun onSlideOffset(slideOffset: Float) {
        binding?.root?.alpha = slideOffset.coerceIn(0f, 1f)
    }

    /** 系统通知的未读数并入会话列表 */
    fun updateUnReadCounts(item: ResponseItem<MessageUnReadBean>?) = updateUnreadCounts(item)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        val self = MessageCenterNewFragment::class.java
        when (messageEvent) {
            is MessageNewReadEvent -> if (messageEvent.activityClass == self) HttpUtil.getUnreadCount(this, false, 0)
            is MessageRefreshEvent -> if (messageEvent.activityClass == self) refreshMessages()
            is UpdateShieldListEvent -> if (messageEvent.activityClass == self) {
                unreadPage = 1
                requestFollowList()
            }
            is RefreshFollowsAndFansEvent -> if (messageEvent.activityClass == self) {
                shieldPage = 1
                requestShieldList()
            }
        }
    }
}
