/*
 * Shows the NIM recent-contact list and keeps it current on screen. requestRecentContacts queries
 * MsgService, and bindRecentContacts turns the result into items and builds the
 * RecentContactAdapter. Three NIM observers then merge changed sessions, refresh single rows on
 * message status and remove deleted sessions. After each change refreshContactList re-sorts the
 * list, reapplies the shield and stranger flags, queries team notify settings and loads missing
 * user or society info. Team rows are checked against the user's society through requestMySociety:
 * requestId 0 prunes stale team sessions and requestId 1 opens or deletes the tapped one.
 * registerObservers(true) has an effect only once NIM is logged in.
 */
package com.valvavia.sly.android.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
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
import com.valvavia.sly.android.adapter.nimmessage.RecentContactAdapter
import com.valvavia.sly.android.api.TeamCustomAttachment
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.nimmessage.RecentContactEx
import com.valvavia.sly.android.bean.nimmessage.ShieldListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.RecentContactDeleteEvent
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.http.ResponseItemV2
import e.e.a.c.b0_2
import app.client.base.core.cache.ContactInfo
import app.client.base.core.cache.SocietyCache
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import app.client.base.core.listener.ContactInfoCallback
import app.client.base.core.listener.MessageClickListener
import com.valvavia.sly.android.util.AppUtil as UserManager
import java.util.Collections
import java.util.Comparator
import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must supply refreshListView, which runs after every stranger-flag pass.
 * deleteRecentContactEx is open so subclasses can extend deletion.
 */
abstract class BaseRecentContactActivity : BaseActivity() {

    /**
     * Last society state from onMySocietyResponse. When it is non-null and existSociety is false,
     * bindRecentContacts deletes team sessions instead of listing them.
     */
    var mySociety: MySocietyBean? = null
    /**
     * Team row tapped by the user, held until the requestId 1 society response decides whether to
     * open or delete it.
     */
    private var selectedContact: RecentContactEx? = null
    /**
     * Raw result of queryRecentContacts. bindRecentContacts consumes it once and then sets it back
     * to null.
     */
    var recentContacts: List<RecentContact>? = null
    /**
     * Time of the last accepted row tap. A tap less than 1000 ms after it is ignored.
     */
    var lastClickTime: Long = 0

    var adapter: RecentContactAdapter? = null
    /**
     * Set to true once a query result is bound. While it is true, requestRecentContacts returns
     * before querying.
     */
    var requesting: Boolean = false
    abstract fun refreshListView()

    /**
     * User ids filled page by page from list responses. Any contact whose converted id is not in
     * this list is flagged as a stranger. followPage is 1-based, and page 1 starts a fresh list.
     */
    var followUserIds: MutableList<String> = mutableListOf()
    var followPage: Int = 1
    /**
     * Ids that mark P2P rows as shielded in refreshShieldFlags. shieldPage is 1-based, like
     * followPage.
     */
    var shieldUserIds: MutableList<String> = mutableListOf()
    var shieldPage: Int = 1

    /**
     * 最近联系人列表数据
     */
    val items = ArrayList<RecentContactEx>()

    /**
     * Sorting runs first so that the following notifyDataSetChanged shows the new order. Deletion
     * paths pass false so that removing a row starts no info requests.
     */
    private fun refreshContactList(requestInfo: Boolean = true) {
        sortRecentContacts(items)
        refreshShieldFlags()
        updateTeamShieldTags()
        refreshStrangerFlags()
        adapter?.notifyDataSetChanged()
        if (requestInfo) {
            loadContactInfos()
        }
    }

    /**
     * 刷新单条
     * @param index
     */
    private fun refreshItem(index: Int) {
        // Posted to the UI thread so callers need not be on the main thread. Only the one row is
        // rebound.
        runOnUiThread { adapter?.notifyItemChanged(index) }
    }

    /**
     * Each returned ContactInfo is pushed to the adapter on its own, as a single-element list.
     */
    private fun requestUserInfos(useridsRequest: MutableList<String>) {
        SocietyCache.getInstance()
            .requestContactInfos(useridsRequest, object : ContactInfoCallback {
                override fun onResult(result: List<ContactInfo>) {
                    result.forEach {
                        adapter?.updateContactInfos(listOf(it))
                    }
                }
            })
    }

    /**
     * The requestId comes back in onMySocietyResponse: 0 prunes team sessions and 1 handles a
     * tapped team row.
     */
    fun requestMySociety(requestId: Int = 0) {
        ApiUrls.requestMySociety(this, requestId)
    }

    /**
     * A cached ContactInfo is applied at once. Uncached P2P ids are batched, and uncached team ids
     * are joined with commas for one society request. For example, 250 uncached P2P rows give
     * requests of 100 and 100 inside the loop, then 50 after it.
     */
    private fun loadContactInfos() {

        var useridsRequest: MutableList<String> = mutableListOf()
        var tids = ""
        items.forEach {
            val userId = UserManager.toUserId(it.recentContact.contactId)
            val user = SocietyCache.getInstance().getContactInfo(userId.toLong())
            if (user != null) {
                adapter?.updateContactInfos(listOf(user))
            } else if (it.recentContact.sessionType == SessionTypeEnum.P2P) {
                useridsRequest.add(userId)
            } else if (it.recentContact.sessionType == SessionTypeEnum.Team) {
                tids += it.recentContact.contactId + ","
            }
            // Checked after every item, so a batch is sent as soon as it reaches exactly 100 ids.
            if (useridsRequest.size == 100) {
                requestUserInfos(useridsRequest)
                useridsRequest.clear()
            }
        }

        //request teams
        if (!TextUtils.isEmpty(tids)) {
            // Drops the trailing comma: "t1,t2," becomes "t1,t2".
            ApiUrls.requestSocietyList(this, 0, tids.substring(0, tids.length - 1))
        }

        // Sends whatever is left below 100 after the loop.
        if (useridsRequest.size > 0) {
            requestUserInfos(useridsRequest)
            useridsRequest.clear()
        }
    }

    /**
     * 必须按最近联系时间排序
     *
     * @param recents
     */
    private fun sortRecentContacts(recents: MutableList<RecentContactEx>) {
        if (recents.isEmpty()) {
            return
        }

        // Sorts items in place, so callers must notify the adapter afterwards.
        Collections.sort(recents, comparator)
    }

    /**
     * Stick-top sessions come before all others. Within the same group, the newer time comes
     * first. Example: with times 500 and 300 and neither stuck, 500 - 300 > 0 returns -1, so 500
     * sorts first. Returning the sign instead of the Long difference keeps the result a plain -1,
     * 0 or 1.
     */
    private val comparator =
        Comparator<RecentContactEx> { recent1, recent2 ->
            // 先比较置顶tag
            val isStickTop1 =
                NIMClient.getService(
                    MsgService::class.java
                )
                    .isStickTopSession(recent1!!.recentContact.contactId, recent1.recentContact.sessionType)
            val isStickTop2 =
                NIMClient.getService(
                    MsgService::class.java
                )
                    .isStickTopSession(recent2!!.recentContact.contactId, recent2.recentContact.sessionType)
            if (isStickTop1 xor isStickTop2) {
                if (isStickTop1) -1 else 1
            } else {
                val time: Long = recent1.recentContact.time - recent2.recentContact.time
                if (time == 0L) 0 else if (time > 0) -1 else 1
            }
        }

    /**
     * Null or empty batches are logged and dropped. Others are merged by
     * handleRecentContactChanged.
     */
    private val recentContactObserver =
        Observer<List<RecentContact>> { messages ->
            if (messages == null || messages.isEmpty()) {
                LogUtils.d("MessageCenterNewActivity, recentContactObserver,recentContacts is null, return")
                return@Observer
            }
            handleRecentContactChanged(messages)
        }

    /**
     * Only sessions already in items react. The contact is re-read from MsgService, put into the
     * existing item and redrawn in place, without re-sorting or re-flagging.
     */
    private val messageStatusObserver =
        Observer<IMMessage> { messages ->
            LogUtils.d("MessageCenterNewActivity, messageStatusObserver enter")
            if (messages == null) {
                LogUtils.d("MessageCenterNewActivity, messageStatusObserver, message is null, return")
                return@Observer
            }
            val sessionId = messages.sessionId
            val sessionType = messages.sessionType
            val index = indexOfSession(sessionId, sessionType)
            if (index >= 0 && index < items.size) {
                LogUtils.d("MessageCenterNewActivity, messageStatusObserver, refreshViewHolderByIndex")
                val recentContact = NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, sessionType)
                val item = items[index]
                item.recentContact = recentContact
                refreshItem(index)
            }
        }

    /**
     * A non-null contact removes the first item with the same contactId and sessionType. The break
     * right after removal ends the loop over the list just changed. A null contact clears all
     * items. Both paths refresh without loading info.
     */
    private val deleteObserver =
        Observer<RecentContact> { recentContact ->
            LogUtils.d("MessageCenterNewActivity, deleteObserver enter")
            if (recentContact != null) {
                for (item in items) {
                    if (TextUtils.equals(
                            item.recentContact!!.contactId,
                            recentContact.contactId
                        ) && item.recentContact!!.sessionType == recentContact.sessionType
                    ) {
                        items.remove(item)
                        refreshContactList(false)
                        break
                    }
                }
            } else {
                LogUtils.d("MessageCenterNewActivity, deleteObserver clear contact list")
                items.clear()
                refreshContactList(false)
            }
        }

    /**
     * Merges changed sessions into items. Ignored contacts are skipped. Team custom messages with
     * subtype 5000, 5001 or 5002 have their latest message looked up by recentMessageId and
     * deleted, and they are not listed. Team notification sessions are skipped too. Any other
     * session replaces the item with the same contactId and sessionType, or is appended.
     */
    private fun handleRecentContactChanged(messages: List<RecentContact>) {
        LogUtils.d("MessageCenterNewActivity, onRecentContactChanged")
        for (m in messages) {

            if (UserManager.isIgnoredContact(m.contactId)) {
                continue
            }

            if (m.sessionType == SessionTypeEnum.Team && m.msgType == MsgTypeEnum.custom && m.attachment is TeamCustomAttachment) {

                val attachment = m.attachment as TeamCustomAttachment

                if (attachment.subtype == 5000 || attachment.subtype == 5001 || attachment.subtype == 5002) {
                    LogUtils.d("MessageCenterNewActivity, onRecentContactChanged 2")
                    val del_messages: MutableList<String> = ArrayList()
                    del_messages.add(m.recentMessageId)
                    val query = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(del_messages)
                    if (query != null && query!!.size > 0) {
                        LogUtils.d("MessageCenterNewActivity, onRecentContactChanged delete")
                        NIMClient.getService(MsgService::class.java).deleteChattingHistory(query, false)
                    }
                    continue
                }
            }

            if (m.sessionType == SessionTypeEnum.Team && m.msgType == MsgTypeEnum.notification) {
                LogUtils.d("MessageCenterNewActivity, onRecentContactChanged 3")
                continue
            }

            // Same matching rule as indexOfSession: contactId and sessionType must both be equal.
            var index = -1
            val size = items.size
            for (i in 0 until size) {
                if (m.contactId == items.get(i).recentContact?.contactId && m.sessionType == items.get(i).recentContact?.sessionType) {
                    index = i
                    break
                }
            }

            // A fresh RecentContactEx starts without the old flags. The refresh below recomputes
            // shield and stranger state.
            val item = RecentContactEx()
            item.recentContact = m
            if (index >= 0) {
                items[index] = item
            } else {
                items.add(item)
            }
        }

        // Full refresh, including requests for info that is not yet cached.
        refreshContactList()
    }

    /**
     * The same call with false unregisters. If NIM is not logged in, nothing is registered.
     */
    fun registerObservers(register: Boolean) {
        // All three observers are switched together with the same flag.
        if (!register || NIMClient.getStatus() == StatusCode.LOGINED) {
            val service = NIMClient.getService(MsgServiceObserve::class.java)
            service.observeRecentContact(recentContactObserver, register)
            service.observeMsgStatus(messageStatusObserver, register)
            service.observeRecentContactDeleted(deleteObserver, register)
        } else {
            LogUtils.d("MessageCenterNewActivity, nim not login")
        }

    }

    /**
     * Rebuilds items from recentContacts and creates a new adapter over it. Ignored contacts are
     * skipped. Team sessions are deleted from NIM only when mySociety is known and has no society.
     * If recentContacts is null, items stay empty and no adapter is built.
     */
    private fun bindRecentContacts() {
        LogUtils.d("MessageCenterNewActivity -> onRecentContactsLoaded enter")
        items.clear()
        recentContacts?.let {
            it.forEach {

                if (UserManager.isIgnoredContact(it.contactId)) {
                    return@forEach
                }
                if (it.sessionType == SessionTypeEnum.Team && mySociety != null) {
                    if (mySociety?.existSociety == false) {
                        LogUtils.d("MessageCenterNewActivity -> delRecentContact 1")
                        deleteRecentContact(it)
                        return@forEach
                    }
                }

                var ex = RecentContactEx()
                ex.recentContact = it
                items.add(ex)
            }

            // Marks the raw list as consumed, so a later call without a new query binds nothing.
            recentContacts = null

            // The adapter gets type 1 inside MessageCenterNewActivity and type 2 in every other
            // subclass.
            val type = if (this is MessageCenterNewActivity) 1 else 2
            adapter = RecentContactAdapter(R.layout.item_recent_contact_list, type, items).apply {
                this.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // Debounce: a second tap within one second of the last accepted tap does
                        // nothing.
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        lastClickTime = System.currentTimeMillis()

                        val data = this@BaseRecentContactActivity.adapter?.data
                        if (data == null) {
                            return
                        }

                        val recentStickEx = data[position] as RecentContactEx?
                        if (recentStickEx == null) {
                            return
                        }

                        if (recentStickEx.recentContact?.sessionType == SessionTypeEnum.P2P) {

                            // In MessageCenterNewActivity, a stranger row opens
                            // RecentContactStrangerActivity with both id lists. Otherwise the P2P
                            // chat opens only when the contact is cached, so a tap on an uncached
                            // contact does nothing.
                            if (recentStickEx.isStranger && this@BaseRecentContactActivity is MessageCenterNewActivity) {
                                var followList = this@BaseRecentContactActivity.followUserIds
                                var followUserIds = b0_2.v(followList)
                                var shieldList = this@BaseRecentContactActivity.shieldUserIds
                                var shieldUserIds = b0_2.v(shieldList)
                                RecentContactStrangerActivity.start(this@BaseRecentContactActivity, followUserIds, shieldUserIds)
                            } else {
                                var userInfo = P2PUserInfo()
                                userInfo.sly_userId = UserManager.toUserId(recentStickEx.recentContact?.contactId)
                                var user = SocietyCache.getInstance().getContactInfo(UserManager.toUserId(recentStickEx.recentContact?.contactId).toLong())
                                if (user != null) {
                                    userInfo.nickname = user.displayName
                                    userInfo.avatar = user.avatar
                                    userInfo.status = user.status
                                    P2PMessageActivity.start(this@BaseRecentContactActivity, userInfo)
                                }
                            }
                        } else if (recentStickEx.recentContact?.sessionType == SessionTypeEnum.Team) {
                            // Opening a team row waits for a fresh society check. The answer
                            // arrives in onMySocietyResponse with requestId 1.
                            selectedContact = recentStickEx
                            requestMySociety(1)
                        }
                    }

                })
                // Only delete is acted on; the other callbacks are left empty.
                this.setOnMyClickListener(object : MessageClickListener<RecentContactEx> {
                    override fun onDeleteClick(dataBean: RecentContactEx) {
                        deleteRecentContactEx(dataBean)
                    }

                    override fun onLinkClick(url: String, name: String?) {
                    }

                    override fun onItemLongClick(dataBean: RecentContactEx) {
                    }

                    override fun onItemClick(dataBean: RecentContactEx) {
                    }

                })
            }
            // A layout has either id. findViewById returns null for the missing one, and ?. skips
            // it.
            findViewById<RecyclerView>(R.id.recycler_view_session)?.adapter = adapter
            findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        }

        // Runs even when no adapter was built, so the sorting and flag passes still see the
        // current items.
        refreshContactList()
    }

    fun requestFollowList() {
        // Page 1 starts a new follow list. Pages hold 200 ids each.
        if(followPage == 1 && followUserIds.size > 0) {
            followUserIds.clear()
        }
        ApiUrls.requestFollowList(this,0,followPage,200)
    }

    fun requestShieldList() {
        // Page 1 starts a new shield list, with the same page size of 200.
        if(shieldPage == 1 && shieldUserIds.size > 0) {
            shieldUserIds.clear()
        }
        ApiUrls.requestShieldList(this,0,shieldPage,200)
    }

    fun requestRecentContacts() {
        // Without a NIM login, a DoNimLoginEvent is posted and nothing is queried.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.d("MessageCenterNewActivity -> NIMClient.getStatus() is not login")
            EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        if(requesting) return
        LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,enter")
        NIMClient.getService(MsgService::class.java)
            .queryRecentContacts(MsgTypeEnum.notification).setCallback(object : RequestCallbackWrapper<MutableList<RecentContact>>() {
                override fun onResult(code: Int, recents: MutableList<RecentContact>?, exception: Throwable?) {
                    // Any code other than 200, or a null list, leaves items unchanged.
                    if (code != 200 || recents == null ) {
                        LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,recents is null")
                        return
                    }
                    recentContacts = recents
                    requesting = true
                    LogUtils.d("MessageCenterNewActivity -> requestRecentContacts,recents size:"+recents?.size)
                    bindRecentContacts()
                }

            })
    }


    /**
     * Each page's rows are appended to followUserIds. While followPage is below totalPage the next
     * page is requested. On the last page, stranger flags are recomputed from all collected ids.
     * Null response data does nothing.
     */
    fun onShieldListResponse(response: ResponseItemV2<ShieldListBean>?) {
        response?.data?.let {
            it.rows?.let {
                followUserIds.addAll(it)
            }
            if(followPage < it.totalPage) {
                followPage++
                requestFollowList()
            } else {
                refreshStrangerFlags()
            }
        }
    }

    /**
     * 判断当前是否存在我的社团
     */
    fun onMySocietyResponse(response: ResponseItemV2<MySocietyBean>?, requestId: Int) {
        // Stored for both request ids before branching, so bindRecentContacts also sees the latest
        // state.
        mySociety = response?.data

        // requestId 0 prunes the list once the society state is known. With no society, every
        // team contact is deleted; with a society, every team contact except its societyNo is deleted.
        if (requestId == 0 && mySociety != null) {
            if (mySociety?.existSociety != true) {
                // Matching rows are gathered first and deleted after the scan of items has ended.
                if (items.size > 0) {
                    val list = ArrayList<RecentContactEx>()
                    items.forEach {
                        if (it.recentContact.sessionType == SessionTypeEnum.Team) {
                            list.add(it)
                        }
                    }
                    if (list.size > 0) {
                        list.forEach {
                            deleteRecentContactEx(it)
                        }
                    }
                }
            } else {
                if (items.size > 0) {
                    val list = ArrayList<RecentContactEx>()
                    items.forEach {
                        // With societyNo "T1", the rows T1 and T2 lead to deleting only T2. If
                        // societyNo is null, every team row differs from it and is deleted.
                        if (it.recentContact.sessionType == SessionTypeEnum.Team && it.recentContact.contactId != mySociety?.societyInfoResult?.society?.societyNo) {
                            list.add(it)
                        }
                    }
                    if (list.size > 0) {
                        list.forEach {
                            deleteRecentContactEx(it)
                        }
                    }
                }
            }
        } else if (requestId == 1) {
            // The tapped row opens TeamMessageActivity only when a society exists and its
            // societyNo equals the row's contactId. Otherwise a toast is shown and the row is
            // deleted. With no selectedContact, nothing happens.
            if (mySociety?.existSociety == true) {
                selectedContact?.let {
                    it?.recentContact?.let {
                        it?.contactId?.let {
                            if (it == mySociety?.societyInfoResult?.society?.societyNo) {
                                TeamMessageActivity.start(this@BaseRecentContactActivity, it)
                            } else {
                                showToast("你已经不在该社团！")
                                selectedContact?.let {
                                    deleteRecentContactEx(it)
                                }
                            }
                        }
                    }
                }

            } else {
                showToast("你已经不在该社团！")
                selectedContact?.let {
                    deleteRecentContactEx(it)
                }
            }
        }

    }

    /**
     * 用社团信息更新联系人列表显示
     */
    fun onSocietyListResponse(response: ResponseItemV2<MutableList<Society>>?) {
        // Each society is converted to a ContactInfo and pushed to the adapter, followed by a
        // single full redraw. Null or empty data changes nothing.
        response?.data?.let {
            if (it != null && it.size > 0) {
                it.forEach {
                    adapter?.updateContactInfos(listOf(SocietyCache.getInstance().toContactInfo(it)))
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * For each team row, queryTeam runs asynchronously. The row is shielded when the team's notify
     * type is anything but All. The flag is written on the UI thread, and the list is redrawn only
     * when it actually changes.
     */
    fun updateTeamShieldTags() {

        if(items.size <= 0) {
            LogUtils.d("MessageCenterNewActivity updateTeamShieldTag, items is empty, return")
            return
        }

        items?.forEach { recentContactEx ->
            if(recentContactEx.recentContact.sessionType == SessionTypeEnum.Team) {
                // This return leaves the whole method, so no later team row is queried either.
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:nim is not login, return")
                    return
                } else {
                    NIMClient.getService(TeamService::class.java).queryTeam(recentContactEx.recentContact.contactId).setCallback(object : RequestCallbackWrapper<Team>(){
                        override fun onResult(code: Int, d: Team?, exception: Throwable?) {
                            if (code == 200) {
                                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:success")
                                runOnUiThread {
                                    d?.let {
                                        val shield = it.messageNotifyType != TeamMessageNotifyTypeEnum.All
                                        if(recentContactEx.isShield != shield) {
                                            recentContactEx.isShield = shield
                                            adapter?.notifyDataSetChanged()
                                        }
                                    }
                                }
                            } else {
                                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:fail:"+code)
                            }
                            if (exception != null) {
                                exception.printStackTrace()
                                LogUtils.d("ClubSettingActivity -> GetNimTeamInfo:exception:" + Unit)
                            }
                        }

                    })
                }
            }
        }

    }

    /**
     * Every row, teams included, starts as a stranger and is cleared when its converted id is in
     * followUserIds. The inner return@forEach only moves on to the next id. refreshListView runs
     * even when items is empty.
     */
    fun refreshStrangerFlags() {
        if(items.size > 0) {
            items.forEach { item ->
                item.isStranger = true
                val uid = UserManager.toUserId(item.recentContact.contactId)
                followUserIds.let {
                    it.forEach {
                        if(uid == it) {
                            item.isStranger = false
                            return@forEach
                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }

        refreshListView()
    }

    /**
     * Team rows are skipped here; their isShield comes from updateTeamShieldTags. A P2P row is
     * shielded exactly when its converted id is in shieldUserIds.
     */
    fun refreshShieldFlags() {
        if(items.size > 0) {
            items.forEach { item ->
                if(item.recentContact.sessionType == SessionTypeEnum.Team) {
                    return@forEach
                }
                item.isShield = false
                val uid = UserManager.toUserId(item.recentContact.contactId)
                shieldUserIds.let {
                    it.forEach {
                        if(uid == it) {
                            item.isShield = true
                            return@forEach
                        }
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Clears the unread counts of all sessions, but only while NIM is logged in; otherwise it only
     * logs.
     */
    fun clearAllUnreadCount2() {
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            val service = NIMClient.getService(MsgService::class.java)
            service.clearAllUnreadCount()
        } else {
            LogUtils.d("MessageCenterNewActivity, nim not login")
        }
    }

    /**
     * Deletes the session record and its local history in NIM, then removes the row when the
     * session is listed. A positive unread count is posted to HomeFragment so it can lower its
     * total.
     */
    fun deleteRecentContact(recentContact: RecentContact) {
        val service = NIMClient.getService(MsgService::class.java)
        val sessionId = recentContact.contactId
        val sessionType = recentContact.sessionType
        service.deleteRecentContact2(sessionId, sessionType) // 删除会话列表记录
        service.clearChattingHistory(sessionId, sessionType)
        if (indexOfSession(sessionId, sessionType) >= 0) {
            adapter?.removeAt(indexOfSession(sessionId, sessionType))
        }
        if (recentContact.unreadCount > 0) {
            EventBus.getDefault().post(RecentContactDeleteEvent(HomeFragment::class.java, recentContact.unreadCount)) // 更新未读数
        }
    }

    /**
     * Default deletion just unwraps the RecentContact. Subclasses may override it to do more.
     */
    open fun deleteRecentContactEx(recentContactEx: RecentContactEx) {
        deleteRecentContact(recentContactEx.recentContact)
    }

    /**
     * Linear scan returning the index of the first item with the same contactId and sessionType,
     * or -1 when none matches.
     */
    fun indexOfSession(sessionId: String, sessionType: SessionTypeEnum): Int {
        var res = -1

        for(i in 0 until items.size) {
            if(TextUtils.equals(items.get(i).recentContact!!.contactId, sessionId) && items.get(i).recentContact!!.sessionType == sessionType) {
                res = i
                break
            }
        }

        return res
    }

}
