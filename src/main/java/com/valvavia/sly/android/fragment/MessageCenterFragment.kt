package com.valvavia.sly.android.fragment

import com.valvavia.sly.android.bean.MessageUnReadBean
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.databinding.FragmentMessageCenterBinding
import com.valvavia.sly.android.http.ResponseItem

/**
 * 消息中心：最近会话页的 http 回调入口（屏蔽名单、未读数、我的社团）
 */
abstract class MessageCenterFragment : BaseRecentContactFragment<FragmentMessageCenterBinding>() {

    /** 屏蔽名单：逐页取完后刷新会话的屏蔽标识 */
    fun updateShieldTags(resp: ResponseItem<ShieldListBean>?) {
        val data = resp?.data ?: return
        data.rows?.let { shieldIds.addAll(it) }
        if (unreadPage < data.totalPage) {
            unreadPage++
            requestFollowList()
        } else {
            refreshShieldFlags()
        }
    }

    /** 系统通知的未读数并入会话列表 */
    fun updateUnreadCounts(item: ResponseItem<MessageUnReadBean>?) {
        unreadCountVos = item?.data?.unreadCountVos ?: return
        attachSysMessageInfo(true)
    }

    fun updateMySociety(item: ResponseItem<MySocietyBean>?, type: Int) {
        onMySocietyResponse(item, type)
    }
}
