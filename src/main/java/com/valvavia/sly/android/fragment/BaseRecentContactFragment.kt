/*
 * Maintains an in-memory list of recent IM conversations for a fragment, merging sessions from the
 * IM SDK with server-side system message summaries and showing them through RecentContactAdapter.
 * Data arrives two ways: requestRecentContacts does a full load into onRecentContactsLoaded, and
 * the SDK observers registered in observeRecentContacts deliver incremental changes, status
 * updates and deletions. Both paths end in refreshContactList, which attaches system entries,
 * sorts, recomputes shield and stranger flags and schedules an adapter refresh. Follow and shield
 * id lists, society membership and team mute states come back asynchronously from HttpUtil and
 * TeamService callbacks and are written onto the shared recentContacts entries. Subclasses supply
 * bindContactViews and updateEmptyState and may override deleteContactEntry.
 */
package com.valvavia.sly.android.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import app.event.ImPopupSwitchEvent
import app.listener.EntityListCallback
import app.listener.ItemActionListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MessageCenterDetailActivity
import com.valvavia.sly.android.activity.MessageCenterSocietyActivity
import com.valvavia.sly.android.activity.RecentContactStrangerActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.activity.im.SocietyChatActivity
import com.valvavia.sly.android.adapter.nimmessage.RecentContactAdapter
import com.valvavia.sly.android.api.TeamCustomAttachment
import com.valvavia.sly.android.bean.MessageUnReadBean
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.nimmessage.RecentContactEx
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.RecentContactDeleteEvent
import com.valvavia.sly.android.fragment.im.IMFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus
import java.util.Collections

/**
 * Holds the working list recentContacts, which is passed by reference into the adapter built in
 * onRecentContactsLoaded, so sorting or adding to it changes what the adapter shows once it is
 * refreshed.
 */
abstract class BaseRecentContactFragment<VB : ViewBinding> : IMFragment<VB>() {
    /** 最近联系人列表的适配器 */
    var adapter: RecentContactAdapter? = null

    /** 我加入的社团 */
    var mySociety: MySocietyBean? = null

    /** 选中的联系人 */
    var currentContact: RecentContactEx? = null
    /**
     * Raw result of the last successful queryRecentContacts call; onRecentContactsLoaded reads it
     * once and then sets it back to null.
     */
    var recentContactList: List<RecentContact>? = null

    /**
     * Time of the last accepted list click in milliseconds, used by handleItemClick to ignore taps
     * that come less than 1000 ms after it.
     */
    var lastClickTime: Long = 0
    /**
     * Set while a queryRecentContacts call is in flight so a second requestRecentContacts call
     * returns early; the SDK callback clears it whatever the result.
     */
    var requesting = false

    /**
     * Page number sent by requestFollowList; when it is 1 that request first empties shieldIds so
     * the list is rebuilt from the first page.
     */
    var unreadPage: Int = 1
    /**
     * Account ids checked by refreshShieldFlags; any P2P entry whose account id is in this list
     * gets isShield set to true.
     */
    var shieldIds: MutableList<String> = ArrayList()
    /**
     * Page counter for requestShieldList, advanced by onShieldListResponse while it is below the
     * response's totalPage.
     */
    var shieldPage: Int = 1
    /**
     * Account ids treated as followed: refreshStrangerFlags clears the stranger flag for any
     * matching entry, and handleItemClick passes the list as JSON to the stranger screen.
     */
    var followIds: MutableList<String> = ArrayList()

    /** 会话列表里的未读系统消息 */
    var unreadCountVos: List<MessageUnReadBean.UnreadCountVos> = ArrayList()

    /**
     * Single source of truth for the displayed rows; every observer, sort and flag pass reads and
     * mutates this list in place.
     */
    protected val recentContacts: ArrayList<RecentContactEx> = ArrayList()
    /**
     * The observers are fields so observeRecentContacts passes the same instance when registering
     * and when unregistering.
     */
    private val deleteObserver: Observer<com.netease.nimlib.sdk.msg.model.RecentContact?> =
        Observer { recentContact -> onContactDeleted(recentContact) }
    private val recentObserver: Observer<List<RecentContact>?> = Observer { recentContacts ->
        onRecentContactsObserved(recentContacts)
    }
    private val statusObserver: Observer<IMMessage?> =
        Observer { message -> onMessageStatusChanged(message) }

    /** 获取陌生人模式配置 */
    private val strangerSetting: Int
        get() = GsonUtils.fromJson(SharedPreferenceUtil.getNewMessageNotify(), NewMessageNotifyBean::class.java)?.receiveStrangerMsg
            ?: 0

    /** 最近会话比较器 */
    private val recentComparator: Comparator<RecentContactEx> =
        Comparator { recent1, recent2 ->
            val msgService: MsgService =
                NIMClient.getService(MsgService::class.java)
            // Pinned state is looked up from the SDK on every comparison rather than cached on the
            // entry.
            val recent1Top = msgService.isStickTopSession(
                recent1.recentContact.contactId, recent1.recentContact.sessionType
            )
            val recent2Top = msgService.isStickTopSession(
                recent2.recentContact.contactId, recent2.recentContact.sessionType
            )
            // Exactly one of the two is pinned, so the pinned entry sorts first whatever its time.
            if (recent1Top xor recent2Top) {
                if (recent1Top) -1 else 1
            } else {
                // When both or neither are pinned, newer times come first: times 200 and 100 give
                // timeDiff 100, which returns -1 and puts the 200 entry ahead.
                val timeDiff: Long = recent1.recentContact.time - recent2.recentContact.time
                if (timeDiff == 0L) {
                    0
                } else {
                    if (timeDiff > 0L) {
                        -1
                    } else {
                        1
                    }
                }
            }
        }

    /**
     * Routes a tapped row to the matching screen: system entries to the message center pages, P2P
     * sessions to a chat or the stranger list, team sessions through a membership check first.
     */
    protected fun handleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Debounce: with lastClickTime 1000 a tap at 1500 gives a difference of 500 and is
        // ignored; a tap at 2100 is accepted and becomes the new lastClickTime.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) return
        lastClickTime = System.currentTimeMillis()
        if (adapter?.data != null) {
            // Position is used directly as an index into adapter.data.
            val recent: RecentContactEx? = adapter?.data!![position]
            if (recent != null) {
                if (isSysContact(recent)) {
                    // The system entry with id "10002" opens MessageCenterSocietyActivity; any
                    // other system entry opens the detail page for its sender and does nothing
                    // when the sender is null.
                    if (recent.sysRecentContact?.id == "10002") {
                        activity?.let { MessageCenterSocietyActivity.start(it) }
                        MiniGameTracker.trackClick(
                            activity,
                            null,
                            "消息通知",
                            recent.sysRecentContact?.name ?: "社团通知"
                        )

                    } else {
                        recent.sysRecentContact?.sender?.let {
                            activity?.let { it1 ->
                                MessageCenterDetailActivity.start(
                                    it1, it
                                )
                            }
                            MiniGameTracker.trackClick(
                                activity,
                                null,
                                "消息通知",
                                recent.sysRecentContact?.name ?: ""
                            )

                        }
                    }

                } else {
                    if (recent.recentContact?.sessionType == SessionTypeEnum.P2P) {
                        // Strangers are opened as a grouped list only inside
                        // MessageCenterFragment; in other subclasses a stranger falls through to
                        // the normal P2P chat below.
                        if (recent?.isStranger == true && this is MessageCenterFragment) {
                            val followListStr = GsonUtils.toJson(followIds)
                            val shieldListStr = GsonUtils.toJson(shieldIds)
                            (this as MessageCenterFragment).activity?.let { it1 ->
                                val bundle = Bundle()
                                bundle.putString("follow_list_string", followListStr)
                                bundle.putString("shield_list_string", shieldListStr)
                                RecentContactStrangerActivity.start(it1, bundle)
                            }

                        } else {
                            // Builds the chat target from the contact id and, when the profile is
                            // already cached, its name, avatar and status; otherwise only the user
                            // id is filled in.
                            var p2PUserInfo = P2PUserInfo()
                            p2PUserInfo.sly_userId =
                                AppUtil.getAccountId(recent.recentContact.contactId)

                            // A contact id whose account part is not numeric looks up profile 0
                            // instead of throwing.
                            val profile3 = UserInfoLoader.getInstance().getCachedProfile(
                                AppUtil.getAccountId(recent.recentContact.contactId)
                                    .toLongOrNull() ?: 0L
                            )

                            if (profile3 != null) {
                                p2PUserInfo.nickname = profile3.displayName
                                p2PUserInfo.avatar = profile3.avatar
                                p2PUserInfo.status = profile3.status
                            }
                            activity?.let {
                                // With isKeepOnSwitch set the chat is switched inside the popup by
                                // posting an event; otherwise a full P2PChatActivity is started.
                                if (isKeepOnSwitch) {
                                    EventBus.getDefault()
                                        .post(ImPopupSwitchEvent(IMPopup.Type.P2P, p2PUserInfo.sly_userId))
                                } else {
                                    P2PChatActivity.start(it, p2PUserInfo)
                                }
                            }
                        }
                    } else if (recent.recentContact?.sessionType == SessionTypeEnum.Team) {
                        if (isKeepOnSwitch) {
                            EventBus.getDefault()
                                .post(
                                    ImPopupSwitchEvent(
                                        IMPopup.Type.SOCIETY_CHAT,
                                        recent.recentContact.contactId
                                    )
                                )
                        } else {
                            // The team chat is opened only after a fresh membership check:
                            // currentContact is remembered and requestMySociety(1) leads to the
                            // requestCode 1 branch of onMySocietyResponse.
                            currentContact = recent
                            requestMySociety(1)
                        }

                    } else {
                        LogUtils.d("未知点击")
                    }
                }
            }
        }
    }

    /**
     * Observer entry point for changed sessions; a null or empty batch is logged and dropped
     * without touching the list.
     */
    protected fun onRecentContactsObserved(recentContacts: List<RecentContact>?) {
        if (recentContacts == null || recentContacts.isEmpty()) {
            LogUtils.d("MessageCenterNewActivity, recentContactObserver,recentContacts is null, return")
            return
        }
        onRecentContactChanged(recentContacts)
    }

    /**
     * Adapter positions include header views, so the list index is shifted by headerLayoutCount;
     * index 0 with one header refreshes position 1.
     */
    protected fun refreshItemAtUi(index: Int) {

        adapter?.apply {
            notifyItemChanged(index + (adapter?.headerLayoutCount ?: 0))
        }
    }

    /**
     * A non-null contact removes only its matching entry; a null contact clears the whole list,
     * and both paths refresh without reloading avatars.
     */
    protected fun onContactDeleted(recentContact: RecentContact?) {
        LogUtils.d("MessageCenterNewActivity, deleteObserver enter")
        if (recentContact != null) {
            // refresh list
            for (contact in recentContacts) {
                if (TextUtils.equals(contact.recentContact.contactId, recentContact.contactId) && contact.recentContact.sessionType == recentContact.sessionType) {
                    // Returning right after the removal means the loop never advances over the
                    // list it just changed, so only the first match is removed.
                    recentContacts.remove(contact)
                    refreshContactList(false)
                    return
                }
            }
        } else {
            // refresh all list
            LogUtils.d("MessageCenterNewActivity, deleteObserver clear contact list")
            recentContacts.clear()
            refreshContactList(false)
        }
    }

    /**
     * Replaces a shown entry with the SDK's current copy of that session so its last-message
     * status is redrawn; messages for sessions not in the list are ignored.
     */
    protected fun onMessageStatusChanged(message: IMMessage?) {
        LogUtils.d("MessageCenterNewActivity, messageStatusObserver enter")
        if (message == null) {
            LogUtils.d("MessageCenterNewActivity, messageStatusObserver, message is null, return")
            return
        }
        val index = indexOfContact(message.sessionId, message.sessionType)
        if (index >= 0 && index < recentContacts.size) {
            // have view, need refresh
            LogUtils.d("MessageCenterNewActivity, messageStatusObserver, refreshViewHolderByIndex")
            val recent: RecentContact? = NIMClient.getService(MsgService::class.java).queryRecentContact(
                message.sessionId, message.sessionType
            )
            if (recent != null) {
                recentContacts[index].recentContact = recent
                // Goes through notifyItemChangedAt so the adapter update runs on the UI thread.
                notifyItemChangedAt(index)
            }
        }
    }

    /**
     * Fixed order: system entries are merged in before sorting so they take their place by time,
     * flags are computed on the sorted list, and avatar loading runs last over the final entries.
     * Team mute flags are filled in asynchronously by updateTeamShieldTag.
     */
    fun refreshContactList(autoLoadContactAvatar: Boolean = true) {
        attachSysMessageInfo()
        sortContacts(recentContacts)
        refreshShieldFlags()
        updateTeamShieldTag()
        // refreshStrangerFlags also calls updateEmptyState, so the empty view is updated on every
        // refresh, even when the list is empty.
        refreshStrangerFlags()
        adapter?.scheduleRefresh()
        if (autoLoadContactAvatar) {
            loadContactAvatars()
        }

    }

    /**
     * Registering needs a logged-in SDK and is skipped otherwise; unregistering (register false)
     * always goes through for all three observers.
     */
    protected fun observeRecentContacts(register: Boolean) {
        if (register && NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("MessageCenterNewActivity, nim not login")
            return
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted(deleteObserver, register)
    }

    /**
     * Starts at the current shieldPage with a page size of 200; on page 1 it empties followIds
     * first so pages from an earlier run are not appended twice.
     */
    protected fun requestShieldList() {
        if (shieldPage == 1 && followIds.size > 0) {
            followIds.clear()
        }
        HttpUtil.requestFollowUidList(
            this@BaseRecentContactFragment, 0,
            shieldPage, 200
        )

    }

    /**
     * Page size is 200 and the page comes from unreadPage; on page 1 shieldIds is emptied before
     * the request.
     */
    protected fun requestFollowList() {

        if (unreadPage == 1 && shieldIds.size > 0) {
            shieldIds.clear()
        }
        HttpUtil.getShieldedUserList(
            this@BaseRecentContactFragment, 0,
            unreadPage, 200
        )

    }

    protected fun requestRecentContacts() {
        // When the SDK is not logged in a login request event is posted and no query is made; the
        // caller has to ask again after login.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("MessageCenterNewActivity -> NIMClient.getStatus() is not login")
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        if (requesting) return
        requesting = true
        LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,enter")
        NIMClient.getService(MsgService::class.java).queryRecentContacts(MsgTypeEnum.notification)
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, recents: List<RecentContact>?, e: Throwable?) {
                    // recents参数即为最近联系人列表（最近会话列表）
                    requesting = false
                    // Only code 200 with a non-null list is used; any other result is logged and
                    // the existing list stays as it is.
                    if (code == 200 && recents != null) {
                        recentContactList = recents

                        LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,recents size:" + recents?.size)
                        onRecentContactsLoaded()
                    } else {

                        LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,recents is null")
                    }
                }
            })
    }

    /**
     * 加载最近联系人中未缓存的用户和社团资料
     */
    protected fun loadContactAvatars() {

        // load avatars
        val userLoadList: MutableList<String> = ArrayList()
        // Team ids are gathered into one comma-separated string so they go out in a single
        // requestSociety call.
        var teamLoadList = ""
        // System entries are skipped; P2P entries queue their contact, while team entries queue
        // both the team and the account of the last message's sender.
        for (recent in recentContacts) {
            if (isSysContact(recent)) {
                continue
            }
            if (recent.recentContact.sessionType == SessionTypeEnum.P2P) {
                val userNo = AppUtil.getAccountId(recent.recentContact.contactId)
                if (userNo.isNotEmpty()) {
                    val profile3 = UserInfoLoader.getInstance().getCachedProfile(userNo.toLong())
                    // A cached, valid profile is handed to the adapter right away; missing or
                    // invalid ones are queued for fetching.
                    if (profile3 == null || !profile3.isValid) {
                        userLoadList.add(userNo)
                    } else {
                        adapter?.addMembers(mutableListOf(profile3))
                    }
                }
            } else {
                val societyNo = AppUtil.getAccountId(recent.recentContact.contactId)
                if (societyNo.isNotEmpty()) {
                    val profile3 = UserInfoLoader.getInstance().getCachedProfile(societyNo.toLong())
                    if (profile3 == null || !profile3.isValid) {
                        teamLoadList += recent.recentContact.contactId + ","
                    } else {
                        adapter?.addMembers(mutableListOf(profile3))
                    }
                }
                val userNo = AppUtil.getAccountId(recent.recentContact.fromAccount)
                if (userNo.isNotEmpty()) {
                    val profile3 = UserInfoLoader.getInstance().getCachedProfile(userNo.toLong())
                    if (profile3 == null || !profile3.isValid) {
                        userLoadList.add(userNo)
                    } else {
                        adapter?.addMembers(mutableListOf(profile3))
                    }
                }
            }
            // User ids are sent in batches: when the queue reaches 100 it is fetched and cleared,
            // and the remainder is sent after the loop.
            if (userLoadList.size == 100) {
                fetchContactInfos(userLoadList)
                userLoadList.clear()
            }
        }

        if (teamLoadList.isNotEmpty()) {
            // Drops the trailing comma, so "a,b," becomes "a,b".
            teamLoadList = teamLoadList.substring(0, teamLoadList.length - 1)
            HttpUtil.requestSocietyList(this, 0, teamLoadList)
        }

        // Sends the final partial batch, for example the last 30 ids after three full batches of
        // 100.
        if (userLoadList.size > 0) {
            fetchContactInfos(userLoadList)
            userLoadList.clear()
        }

    }

    /** 刷新陌生人列表 */
    protected fun refreshStrangerFlags() {
        // With strangerSetting 0 each entry starts as a stranger and is cleared when its cached
        // profile is valid with status 1, its account id is in followIds, or its contact id is a
        // system account; any other setting clears the flag for all entries.
        if (recentContacts.size > 0) {
            // 设置是否陌生人标识
            if (strangerSetting == 0) {
                for (contact in recentContacts) {
                    contact.isStranger = true
                    val accountId = AppUtil.getAccountId(contact.recentContact.contactId)
                    // A non-numeric account id falls back to profile id 0.
                    val profile3 = UserInfoLoader.getInstance().getCachedProfile(accountId.toLongOrNull() ?: 0L)
                    if (profile3 != null && profile3.isValid) {
                        if (profile3.status == 1) {
                            contact.isStranger = false
                        }
                    }
                    // 关注列表
                    for (id in followIds) {
                        if (accountId == id) {
                            contact.isStranger = false
                            break
                        }
                    }

                    // 系统账号
                    if (AppUtil.isSystemAccount(contact.recentContact.contactId)) {
                        contact.isStranger = false
                    }
                }
            } else {
                for (contact in recentContacts) {
                    contact.isStranger = false
                }
            }
            adapter?.scheduleRefresh()
        }

        updateEmptyState()
    }

    /**
     * Called after every stranger flag pass so the subclass can show or hide its empty view.
     */
    protected abstract fun updateEmptyState()

    /** 设置免打扰用户标识 */
    protected fun refreshShieldFlags() {
        if (recentContacts.size > 0) {
            for (contact in recentContacts) {
                if (contact.recentContact.sessionType == SessionTypeEnum.Team) {
                    continue
                }
                // Reset before matching so an id that has left shieldIds no longer marks the
                // entry.
                contact.isShield = false
                val accountId = AppUtil.getAccountId(contact.recentContact.contactId)
                for (id in shieldIds) {
                    if (accountId == id) {
                        contact.isShield = true
                        break
                    }
                }
            }
            adapter?.scheduleRefresh()
        }
    }

    /**
     * Needs both a system account id and attached server data; a system session with no
     * sysRecentContact is handled as an ordinary contact.
     */
    private fun isSysContact(recent: RecentContactEx): Boolean {
        return AppUtil.isSystemAccount(recent.recentContact.contactId) && recent.sysRecentContact != null
    }

    /** 附件新消息（系统消息） */
    protected fun attachSysMessageInfo(autoRefresh: Boolean = false) {
        if (unreadCountVos.isEmpty()) return
        for (vos in unreadCountVos) {
            // 按当前登录账号生成系统消息的会话id
            var unionContactId = "system_" + vos.id
            val loginInfo = CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?
            unionContactId = AppUtil.replaceLastUnderscoreSegment(unionContactId, loginInfo?.account ?: "")
            if (AppUtil.isSystemAssistant(unionContactId)) continue

            var exContact: RecentContactEx? = null
            // Matches on contact id alone, without checking the session type.
            for (contact in recentContacts) {
                if (contact.recentContact.contactId == unionContactId) {
                    exContact = contact
                    break
                }
            }

            // 更新未读消息数
            if (exContact != null) {
                exContact.sysRecentContact = vos
            } else {
                // 空的会话
                if (!vos.sendTime.isNullOrEmpty()) {
                    try {
                        // Creates a local empty P2P session stamped with the parsed send time so
                        // it sorts by that time; any exception from parsing or creation is logged
                        // and the item is skipped.
                        val recentContact = NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
                            unionContactId, SessionTypeEnum.P2P, 0L, CommonUtil2.parseDateTime(vos.sendTime!!), false
                        )
                        if (recentContact != null) {
                            val p = RecentContactEx()
                            p.recentContact = recentContact
                            p.sysRecentContact = vos
                            recentContacts.add(p)
                        }
                    } catch (e: Exception) {
                        LogUtils.d("BaseRecentContactActivity -> NIMClient，ex:" + e.message)
                    }
                }
            }
        }
        // refreshContactList passes false and sorts on its own afterwards; true is for callers
        // that need the merged list sorted and redrawn right away.
        if (autoRefresh) {
            sortContacts(recentContacts)
            adapter?.scheduleRefresh()
        }
    }

    /** 排序 */
    private fun sortContacts(recents: List<RecentContactEx>) {
        if (recents.isEmpty()) {
            return
        }
        // Sorts in place, so the adapter that shares this list sees the new order on its next
        // refresh.
        Collections.sort(recents, recentComparator)
    }

    /**
     * 关注列表
     **/
    fun onShieldListResponse(response: ResponseItem<ShieldListBean>?) {
        if (response != null && response.data != null) {
            if (response.data?.rows != null) {
                followIds.addAll(response.data?.rows ?: ArrayList())
            }
            if (shieldPage < (response.data?.totalPage ?: 0)) {
                shieldPage++
                requestShieldList()
            } else {
                refreshStrangerFlags()
            }
        }
    }

    /**
     * The callback gets true when the team is muted; when the SDK is not logged in it returns
     * without ever calling the callback.
     */
    private fun queryTeamMuteState(contactId: String, callback: (Boolean) -> Unit) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:nim is not login, return")
            return
        }
        NIMClient.getService(TeamService::class.java).queryTeam(contactId)
            .setCallback(TeamInfoCallback(callback))
    }

    /**
     * 我加入的社团
     **/
    protected fun onMySocietyResponse(response: ResponseItem<MySocietyBean>?, requestCode: Int) {
        mySociety = response?.data
        when (requestCode) {
            0 -> {
                // Not in any society, so every team session is removed.
                if (mySociety?.existSociety != true) {
                    if (recentContacts.size > 0) {
                        // Entries to remove are collected first so the deletions run outside the
                        // loop over recentContacts.
                        val delRecent: MutableList<RecentContactEx> = ArrayList()
                        for (recent in recentContacts) {
                            if (recent.recentContact.sessionType == SessionTypeEnum.Team) {
                                delRecent.add(recent)
                            }
                        }

                        for (message in delRecent) {
                            deleteContactEntry(message)
                        }
                    }
                } else {
                    if (recentContacts.size > 0) {
                        val delRecent: MutableList<RecentContactEx> = ArrayList()
                        for (recent in recentContacts) {
                            if (recent.recentContact.sessionType == SessionTypeEnum.Team) {
                                // In a society: keep only the team session whose contact id equals
                                // the society number and remove the others.
                                if (recent.recentContact.contactId != mySociety?.societyInfoResult?.society?.societyNo) {
                                    delRecent.add(recent)
                                }
                            }
                        }

                        for (message in delRecent) {
                            deleteContactEntry(message)
                        }
                    }
                }
            }
            // 切入社团聊天页面
            1 -> {
                // The clicked team opens only if the user still belongs to a society whose number
                // matches it; otherwise a toast is shown and the entry is removed.
                if (mySociety?.existSociety == true) {
                    currentContact?.recentContact?.contactId?.let { contactId ->
                        if (contactId == mySociety?.societyInfoResult?.society?.societyNo) {
                            activity?.let {
                                SocietyChatActivity.start(
                                    it, contactId
                                )
                            }
                        } else {
                            showToast("你已经不在该社团！")

                            currentContact?.let {
                                deleteContactEntry(it)
                            }
                        }
                    }
                } else {
                    showToast("你已经不在该社团！")

                    currentContact?.let {
                        deleteContactEntry(it)
                    }
                }
            }
        }
    }

    /**
     * Hook for row removal; the default removes the SDK session, its history and the adapter row.
     */
    protected open fun deleteContactEntry(recentContactEx: RecentContactEx) {
        deleteRecentContact(recentContactEx.recentContact)
    }

    /**
     * 清除全部未读
     */
    protected fun clearAllUnread() {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("MessageCenterNewActivity, nim not login")
            return
        }
        NIMClient.getService(MsgService::class.java).clearAllUnreadCount()
    }

    /**
     * 社团资料列表
     */
    fun onSocietyListResponse(response: ResponseItem<List<Society>>?) {
        val mySocietyList: List<Society>? = response?.data
        if (mySocietyList != null) {
            if (mySocietyList.isNotEmpty()) {
                for (item in mySocietyList) {
                    adapter?.addMembers(mutableListOf(UserInfoLoader.getInstance().cacheSociety(item)))
                }
                adapter?.scheduleRefresh()
            }
        }
    }

    /**
     * 刷新会话列表的群组免打扰标识
     */
    fun updateTeamShieldTag() {
        // Starts one asynchronous team query for each team entry; each result is applied only if
        // it changes isShield.
        if (recentContacts.size <= 0) {
            return
        }
        for (recent in recentContacts.withIndex()) {
            if (recent.value.recentContact.sessionType == SessionTypeEnum.Team) {
                val contactId = recent.value.recentContact.contactId
                queryTeamMuteState(contactId) {
                    // By the time the callback runs the list may have been sorted or trimmed, so
                    // the row is found again by identity; if it is gone, index is -1 and nothing
                    // is updated.
                    val index = recentContacts.indexOfFirst { c -> c === recent.value }
                    if (recent.value.isShield != it && index >= 0) {
                        recent.value.isShield = it

                        adapter?.apply {
                            // Adds the header count so the adapter position matches the list
                            // index, as in refreshItemAtUi.
                            notifyItemChanged(index + (adapter?.headerLayoutCount
                                ?: 0))
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除最近联系人及其聊天记录
     */
    fun deleteRecentContact(recentContact: RecentContact) {
        // Removes the session and clears its local history in the SDK before the row is taken out
        // of the adapter.
        NIMClient.getService(MsgService::class.java).deleteRecentContact2(
            recentContact.contactId, recentContact.sessionType
        )
        // 清空聊天记录
        NIMClient.getService(MsgService::class.java).clearChattingHistory(
            recentContact.contactId, recentContact.sessionType
        )
        // The adapter row is removed only when the session is found in recentContacts.
        if (indexOfContact(recentContact.contactId, recentContact.sessionType) >= 0) {
            adapter?.removeAt(indexOfContact(recentContact.contactId, recentContact.sessionType))
        }
        // An event carrying the removed unread count is posted only when it is above zero, so the
        // overall unread total can be reduced.
        if (recentContact.unreadCount > 0) {
            // 更新未读计数
            EventBus.getDefault().post(
                RecentContactDeleteEvent(HomeFragment::class.java, recentContact.unreadCount)
            )
        }
    }

    /**
     * 会话在列表中的位置，找不到时返回 -1
     */
    fun indexOfContact(sessionId: String, sessionType: SessionTypeEnum): Int {
        var i = 0
        val size = recentContacts.size
        while (i < size) {
            val contact: RecentContactEx = recentContacts[i]
            if (TextUtils.equals(contact.recentContact.contactId, sessionId)
                && contact.recentContact.sessionType === sessionType
            ) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Applies an SDK change batch: system assistant sessions are skipped, team custom messages
     * with subtype 5000, 5001 or 5002 have that message deleted from history and are not listed,
     * team notification sessions are skipped, and every other session replaces its existing entry
     * or is appended. It ends with a full refresh that also loads avatars.
     */
    private fun onRecentContactChanged(recentContacts: List<RecentContact>) {
        LogUtils.d("MessageCenterNewActivity, onRecentContactChanged")
        for (recent in recentContacts) {
            if (AppUtil.isSystemAssistant(recent.contactId)) {
                continue
            }
            if (recent.sessionType == SessionTypeEnum.Team && recent.msgType == MsgTypeEnum.custom && recent.attachment is TeamCustomAttachment) {
                val msgAttachment = recent.attachment as TeamCustomAttachment
                if (msgAttachment != null && (msgAttachment.subtype == 5000
                            || msgAttachment.subtype == 5001 || msgAttachment.subtype == 5002)
                ) {
                    LogUtils.d("MessageCenterNewActivity, onRecentContactChanged 2")
                    val idsList: MutableList<String> = ArrayList()
                    // Looks up the session's latest message by its id so it can be deleted from
                    // local history.
                    idsList.add(recent.recentMessageId)
                    val messageIdQueryList: List<IMMessage>? =
                        NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(idsList)
                    if (messageIdQueryList != null && messageIdQueryList.size > 0) {
                        LogUtils.d("MessageCenterNewActivity, onRecentContactChanged delete")
                        // 删除聊天记录
                        NIMClient.getService(MsgService::class.java)
                            .deleteChattingHistory(messageIdQueryList, false)
                    }
                    continue
                }
            }
            if (recent.sessionType == SessionTypeEnum.Team && recent.msgType == MsgTypeEnum.notification) {
                LogUtils.d("MessageCenterNewActivity, onRecentContactChanged 3")
                continue
            }
            // Same match rule as indexOfContact, contact id plus session type, so an update
            // replaces the entry instead of adding a duplicate.
            var index = -1
            var i = 0
            val size = this.recentContacts.size
            while (i < size) {
                if (recent.contactId == this.recentContacts[i].recentContact.contactId && recent.sessionType === this.recentContacts.get(
                        i
                    ).recentContact.sessionType
                ) {
                    index = i
                    break
                }
                i++
            }


            if (index >= 0) {
                // 更新已有会话
                this.recentContacts[index].recentContact = recent
            } else {
                val p = RecentContactEx()
                p.recentContact = recent
                this.recentContacts.add(p)
            }
        }

        refreshContactList()
    }

    /**
     * Rebuilds recentContacts from the last query, removing team sessions when membership is known
     * to be absent, then builds a new adapter on that list and hands it to bindContactViews. A
     * refresh runs even when there was no query result.
     */
    private fun onRecentContactsLoaded() {
        LogUtils.d("MessageCenterNewActivity -> onRecentContactsLoaded enter")
        recentContacts.clear()
        if (recentContactList != null) {
            // 本地联系人过滤
            for (recent in recentContactList!!) {
                if (AppUtil.isSystemAssistant(recent.contactId)) continue
                // Runs only when mySociety is non-null and existSociety is false; while membership
                // is still unknown, team sessions are kept.
                if (recent.sessionType == SessionTypeEnum.Team && mySociety != null && mySociety?.existSociety == false
                ) {
                    // 删除本地消息
                    LogUtils.d("MessageCenterNewActivity -> delRecentContact 1")
                    deleteRecentContact(recent)
                    continue
                }
                val p = RecentContactEx()
                p.recentContact = recent
                recentContacts.add(p)
            }
            recentContactList = null

            // The adapter is told which kind of screen it serves: 1 for MessageCenterFragment, 2
            // for any other subclass.
            val source = if (this is MessageCenterFragment) 1 else 2
            // A new adapter is made on every load and keeps a reference to recentContacts, not a
            // copy.
            adapter = RecentContactAdapter(R.layout.item_recent_contact_list, source, recentContacts).apply {
                setHasStableIds(true)
            }
            adapter?.setOnItemClickListener { baseAdapter, view, position ->
                handleItemClick(baseAdapter, view, position)
            }
            adapter?.setOnMyClickListener(object : ItemActionListener<RecentContactEx> {
                override fun onItemClick(dataBean: RecentContactEx) {
                    // The adapter's item action removes the entry through the overridable
                    // deleteContactEntry.
                    deleteContactEntry(dataBean)

                }

                override fun onTextAction(content: String) {
                    super.onTextAction(content)
                }

                override fun onUrlClick(url: String, code: String?) {
                }

                override fun onItemMove(dataBean: RecentContactEx) {
                }

                override fun onItemHide(dataBean: RecentContactEx) {
                    super.onItemHide(dataBean)
                }

                override fun onItemEdit(dataBean: RecentContactEx) {
                    super.onItemEdit(dataBean)
                }

                override fun onItemShare(dataBean: RecentContactEx) {
                    super.onItemShare(dataBean)
                }

                override fun onItemPin(dataBean: RecentContactEx) {
                    super.onItemPin(dataBean)
                }

                override fun onItemReport(dataBean: RecentContactEx) {
                    super.onItemReport(dataBean)
                }

                override fun onItemExpand(dataBean: RecentContactEx) {
                    super.onItemExpand(dataBean)
                }

                override fun onItemSelect(dataBean: RecentContactEx) {
                    super.onItemSelect(dataBean)
                }

                override fun onItemRefresh(dataBean: RecentContactEx) {

                }

                override fun onItemOpen(dataBean: RecentContactEx) {
                    super.onItemOpen(dataBean)
                }

                override fun onItemClose(dataBean: RecentContactEx) {
                    super.onItemClose(dataBean)
                }

            })


            // Called only after the adapter and its listeners are set, so the subclass can attach
            // it to its view.
            bindContactViews()
        }

        refreshContactList()
    }

    protected abstract fun bindContactViews()

    /**
     * toMutableList copies the ids, so clearing the caller's batch list right after this call does
     * not change the request.
     */
    private fun fetchContactInfos(accountList: List<String>) {
        UserInfoLoader.getInstance()
            .loadUsers(accountList.toMutableList(), object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    for (profile3 in result) {
                        adapter?.addMembers(mutableListOf(profile3))
                    }
                }
            })
    }

    /**
     * Moves the row update onto the UI thread; nothing happens when the fragment has no activity.
     */
    protected fun notifyItemChangedAt(index: Int) {
        activity?.runOnUiThread { refreshItemAtUi(index) }
    }

    /**
     * The default code 0 leads to pruning team sessions in onMySocietyResponse; code 1 is used for
     * the click path.
     */
    protected fun requestMySociety(requestCode: Int = 0) {
        HttpUtil.getSocietyMembership(this, requestCode)

    }

    /**
     * Maps a team query result to a mute flag: true when the notify type is anything other than
     * All. The callback runs only for code 200 with a non-null team; failures and exceptions are
     * only logged.
     */
    class TeamInfoCallback(
        private val callback: (Boolean) -> Unit
    ) : RequestCallbackWrapper<Team>() {
        override fun onResult(code: Int, team: Team?, exception: Throwable?) {
            if (code == 200) {
                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:success")
                if (team != null) {
                    callback(team.messageNotifyType != TeamMessageNotifyTypeEnum.All)
                }
            } else {
                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:fail:$code")
            }
            if (exception != null) {
                exception.printStackTrace()
                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:exception:$exception")
            }
        }
    }
}
