package com.valvavia.sly.android.helper.home

import androidx.fragment.app.FragmentActivity
import app.base.BaseView
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.nimmessage.FloatShowMessage
import com.valvavia.sly.android.bean.nimmessage.ShieldUidListBean
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.event.nim.RefreshNimUnReadNumEvent
import com.valvavia.sly.android.http.ResponseItem
import org.greenrobot.eventbus.EventBus

/**
 * 首页消息协调：接收 IM 消息，协议消息交给 [HomeProtocolMessageHandler]，
 * 其余消息以顶部横幅（[MessageBannerPresenter]）提示，并刷新未读数。
 */
class HomeMessageCoordinator(
    host: BaseView,
    activityProvider: () -> FragmentActivity?,
    noticeSatisfied: (message: String, viewId: Int) -> Unit
) {

    companion object {
        const val LOG_TAG = "HomeMessageCoordinator"
    }

    private val protocolHandler = HomeProtocolMessageHandler(host, activityProvider, noticeSatisfied)
    private val bannerPresenter = MessageBannerPresenter(host)
    private var observerRegistered = false
    private var shieldUids: ShieldUidListBean? = null

    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        messages?.forEach { onIncomingMessage(it) }
        refreshUnreadCount()
    }

    /** 注册消息监听（仅 NIM 已登录时）并刷新未读数。 */
    fun start() {
        if (!observerRegistered && NIMClient.getStatus() == StatusCode.LOGINED) {
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(incomingMessageObserver, true)
            observerRegistered = true
        }
        refreshUnreadCount()
    }

    private fun onIncomingMessage(item: IMMessage) {
        val extension = item.remoteExtension
        if ((extension?.get("remindMode") as? Number)?.toInt() == 3) {
            protocolHandler.processRemindMode3(item)
            return
        }
        LogUtils.d("$LOG_TAG -> onIncomingMessage from:${item.fromAccount}")
        val message = FloatShowMessage()
        message.f_sessionId = item.sessionId
        message.f_fromAccount = item.fromAccount
        message.f_sessionType = item.sessionType
        message.f_time = item.time
        message.f_content = item.content
        message.f_remoteExtension = extension?.filterValues { it != null }?.mapValues { it.value!! }
        bannerPresenter.showTopBanner(message, null)
    }

    fun refreshProtocolMessages() {
        protocolHandler.refreshRealNameAuth()
    }

    /** 统计 NIM 最近会话未读数，缓存后通知 MainActivity 更新红点。 */
    fun refreshUnreadCount() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    val unread = result?.sumOf { it.unreadCount } ?: 0
                    CacheMemoryStaticUtils.put("CATCH_MEMORY_NIM_MSG_UNREAD_NUM", unread)
                    EventBus.getDefault().post(RefreshNimUnReadNumEvent(MainActivity::class.java))
                }
            })
    }

    fun updateSocieties(bean: ResponseItem<List<Society>>?) {
        bannerPresenter.updateSocietyViews(bean)
    }

    fun updateMedals(
        medalBean: ResponseItem<List<MedalBean>>?,
        uid: Long,
        status: Int,
        playUId: Long?,
        medalStatus: Int
    ) {
        protocolHandler.showMedalDonePopup(medalBean, uid, status, playUId, medalStatus)
    }

    fun updateShieldUids(bean: ResponseItem<ShieldUidListBean>?) {
        shieldUids = bean?.data
    }

    fun destroy() {
        if (observerRegistered) {
            NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(incomingMessageObserver, false)
            observerRegistered = false
        }
        protocolHandler.destroy()
        bannerPresenter.release()
    }
}
