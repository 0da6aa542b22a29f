/*
 * Shows a paged list of society notifications in a reversed RecyclerView and lets the user clear
 * them, shield or unshield one fixed account, delete single items, and accept or reject requests
 * inside items. Each action sends a request through HttpUtil with this activity as the target, and
 * replies come back through the public callbacks (onNotifyLoaded, onSocietyListLoaded,
 * onShieldListLoaded, onSocietyLoaded, onApplyResult, onApplyResponse, handleNotifyAction), which
 * change the shared fields and redraw the adapter. page, pageSize and totalCount drive paging,
 * userList caches society profiles by their society number, and shieldedIds drives both the shield
 * icon and the menu label. refreshData must set page to 1 before loading, because only a
 * first-page reply builds the adapter.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ClickListener
import app.listener.EntityListCallback
import app.listener.ItemActionListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.SocietyNotifyAdapter
import com.valvavia.sly.android.bean.nimmessage.ShieldUidListBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.NotifyItem
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyImpeachBean
import com.valvavia.sly.android.bean.society.SocietyNotifyBean
import com.valvavia.sly.android.bean.society.SocietyNotifyItemEntity
import com.valvavia.sly.android.databinding.ActivityMessageCenterDetailBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class MessageCenterSocietyActivity : VbBaseActivity<ActivityMessageCenterDetailBinding>() {

    /**
     * Membership data from onSocietyLoaded; it is handed to the adapter when the adapter is built
     * and pushed to an existing adapter through updateBean.
     */
    private var society: MySocietyBean? = null
    private var adapter: SocietyNotifyAdapter? = null
    /**
     * Set only from a first-page reply; while it is 0, loadNotifyPage never treats the list as
     * complete.
     */
    private var totalCount: Int = 0
    /**
     * One-based page index; only incrementPage advances it, and refreshData and handleNotifyAction
     * reset it to 1.
     */
    private var page: Int = 1
    private var pageSize: Int = 20
    /**
     * Entities built by appendNotifyItems; this list is passed to the adapter when the adapter is
     * built, and later profile lookups update its entries in place.
     */
    private val notifyItems: MutableList<SocietyNotifyItemEntity> = mutableListOf()
    /**
     * Holds profiles found by userid, including societies stored under their society number and
     * placeholder records created by markUserInvalid.
     */
    private val userList: MutableList<UserProfile3> = mutableListOf()
    /**
     * The account that shield and unshield requests target, and the value shieldedIds is checked
     * against.
     */
    private var societyAccount: String = "10002"
    /**
     * Filled only by onShieldListLoaded after loadShieldList clears it, and kept in step by the
     * shield success callbacks.
     */
    private val shieldedIds: MutableList<String> = mutableListOf()


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup): ActivityMessageCenterDetailBinding {
        // Inflates the binding with attachToParent set to true, so the view is added to container
        // here.
        return ActivityMessageCenterDetailBinding.inflate(inflater, container, true)
    }

    override fun onStatusReset() {
        binding?.backButton?.setOnClickListener{ onBackPressed() }
        // Pull-to-refresh calls loadNotifyPage without resetting page, so once a full page is
        // loaded the gesture asks for the next page and does not reload the first.
        binding?.refreshLayout?.setOnRefreshListener{ loadNotifyPage() }
        binding?.moreButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                showOptionsPopup()
            }
        })
    }

    private fun showOptionsPopup() {
        // onMenuAction matches these exact labels, so any change to the text must be made in both
        // places; the second label flips with the current shield state.
        val actions = if (shieldedIds.contains(societyAccount)) {
            arrayOf("清空全部", "取消屏蔽")
        } else {
            arrayOf("清空全部", "屏蔽消息")
        }
        // Anchors a list popup to the more button, offset 12 on each axis, with no shadow behind
        // it.
        XPopup
            .Builder(this)
            .hasShadowBg(false)
            .atView(binding?.moreButton)
            .offsetX(12)
            .offsetY(12)
            .asAttachList(
                actions,
                null,
                {
                        // The callback receives the position and the label; only the label is used
                        // to dispatch.
                        _, action -> onMenuAction(action)
                 },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            )
            .show()
    }

    /**
     * Labels that match no branch do nothing. The shield branches only send the request, and
     * shieldedIds changes later in onShieldSuccess or onUnshieldSuccess.
     */
    private fun onMenuAction(action: String) {
        when(action) {
            "清空全部" -> {
                showClearDialog()
            }
            "取消屏蔽" -> {
                HttpUtil.deleteShield(this, 0, societyAccount)
            }
            "屏蔽消息" -> {
                HttpUtil.addShield(this, 0, societyAccount)
            }
        }
    }

    private fun showClearDialog() {
        val commonPopupCenter = CommonPopupCenter(
            this,
            getString(R.string.message_clean_title),
            getString(R.string.message_clean_content),
            "取消",
            "确定"
        )
        // Only the btn_ok id starts clearing; any other click in the dialog just reaches this
        // listener and does nothing.
        commonPopupCenter.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when(v?.id) {
                    R.id.btn_ok -> {
                        requestClearAll()
                    }
                }
            }
        })
        // The dialog cannot be closed by touching outside or pressing back, so the user has to
        // pick a button.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(commonPopupCenter)
            .show()
    }

    override fun onDataPrepared() {
        binding?.titleView?.text = getString(R.string.society_notify)
        binding?.emptyImage?.setImageResource(R.mipmap.message_society_no_data)
        binding?.emptyText?.text = "暂无社团通知"
        val layoutManager = LinearLayoutManager(this)
        // With a reversed layout, item 0 is drawn at the bottom of the list.
        layoutManager.setReverseLayout(true)
        binding?.recyclerView?.layoutManager = layoutManager
        refreshData()
    }

    private fun refreshData() {
        // page must be 1 before loadNotifyPage so the reply goes down the rebuild branch of
        // onNotifyLoaded.
        page = 1
        loadNotifyPage()
        HttpUtil.getSocietyMembership(this, 0)
        loadShieldList()

        // The unread count is cleared only when a cached login account exists and the client
        // status is LOGINED; in any other case the method returns early or skips this step.
        if (CacheMemoryStaticUtils.get<Any>("nim_login_account") != null) {
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                return
            }
            // The session id comes from AppUtil.replaceLastUnderscoreSegment applied to the fixed
            // value and the cached account; the cast expects the cached value to be a LoginInfo.
            val sessionId = AppUtil.replaceLastUnderscoreSegment("10002", (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo).account)
            NIMClient.getService(MsgService::class.java).clearUnreadCount(sessionId, SessionTypeEnum.P2P)
        }
    }

    private fun incrementPage() {
        // Advances only when the last page came back full. With pageSize 20 and page 1, 20 items
        // move page to 2; 15 items leave it at 1, so the next refresh asks for the first page
        // again.
        if (adapter?.data != null && adapter?.data?.size == pageSize * page) {
            page++
        }
    }

    private fun updateEmptyView() {
        // A null adapter makes the size null, which is not equal to 0, so the list stays visible
        // and the empty view stays hidden.
        if (adapter?.data?.size == 0) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.GONE
            binding?.emptyLayout?.visibility = View.VISIBLE
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.refreshLayout?.visibility = View.VISIBLE
            binding?.emptyLayout?.visibility = View.GONE
        }
    }

    private fun loadNotifyPage() {
        // The first page is always requested, whether or not totalCount is known.
        if (page == 1) {
            HttpUtil.requestSocietyMessages(this, page, pageSize, 0)
            return
        }
        //检查是否已全部加载
        if (totalCount > 0 && (adapter?.data?.size ?: 0) >= totalCount) {
            binding?.refreshLayout?.finishRefresh()
            return
        }
        HttpUtil.requestSocietyMessages(this, page, pageSize, 0)
    }

    private fun loadShieldList() {
        // Clearing before the request makes the reply replace the old ids; with an empty account
        // no request is sent and the list stays empty.
        shieldedIds.clear()
        if (societyAccount.isNotEmpty()) {
            HttpUtil.getShieldedUids(this@MessageCenterSocietyActivity, 0, societyAccount)
        }
    }

    fun onShieldListLoaded(response: ResponseItem<ShieldUidListBean>?) {
        val data = response?.data
        // A reply with null data leaves the list cleared and the icon unchanged.
        if (data !== null) {
            data.shieldUidList?.let { shieldedIds.addAll(it) }
            updateShieldIcon()
        }
    }

    fun onShieldSuccess() {
        showToast("消息屏蔽成功", 0)
        // The contains check keeps a repeat success from adding the account twice.
        if (!shieldedIds.contains(societyAccount)) {
            shieldedIds.add(societyAccount)
        }
        updateShieldIcon()
    }

    fun onUnshieldSuccess() {
        showToast("取消屏蔽成功", 0)
        if (shieldedIds.contains(societyAccount)) {
            shieldedIds.remove(societyAccount)
        }
        updateShieldIcon()
    }

    private fun updateShieldIcon() {
        // The icon shows exactly when the current account is in shieldedIds.
        if (shieldedIds.contains(societyAccount)) {
            binding?.shieldIcon?.visibility = View.VISIBLE
        } else {
            binding?.shieldIcon?.visibility = View.GONE
        }
    }

    /**
     * Wraps each item and requests society info once per society number in this batch. It attaches
     * cached change and operator profiles, and collects the user ids not yet cached, including
     * active report users, into one batch load. Duplicate checks cover only this call, so a
     * society that appears again on a later page is requested again.
     */
    private fun appendNotifyItems(items: List<NotifyItem>?) {
        if (items !== null) {
            val needQuerySocietyList: MutableList<String> = mutableListOf()
            val needQueryUserList: MutableList<String> = mutableListOf()
            for (item in items) {
                val itemEntity = SocietyNotifyItemEntity(item)
                if (!needQuerySocietyList.contains(item.societyNo.toString())) {
                    loadSocietyInfo(item.societyNo.toString())
                    needQuerySocietyList.add(item.societyNo.toString())
                }
                // A uid of 0 or less is treated as no user, so no lookup is made.
                if (item.changeUid > 0) {
                    val cinfo = findUserInDb(item.changeUid.toString())
                    if (cinfo != null) {
                        itemEntity.notifyItem.changer_udbi = cinfo
                    } else {
                        if (!needQueryUserList.contains(item.changeUid.toString())) {
                            needQueryUserList.add(item.changeUid.toString())
                        }
                    }
                }
                if (item.operatorUid > 0) {
                    val oinfo = findUserInDb(item.operatorUid.toString())
                    if (oinfo != null) {
                        itemEntity.notifyItem.operator_udbi = oinfo
                    } else {
                        if (!needQueryUserList.contains(item.operatorUid.toString())) {
                            needQueryUserList.add(item.operatorUid.toString())
                        }
                    }
                }
                // Active report users are only queued for loading; no profile is attached to them
                // here.
                if ((item.societyReport?.activeUsers?.size ?: 0) > 0) {
                    item.societyReport?.activeUsers?.forEach {
                        val userid = it.userId.toString()
                        val uinfo = findUserInDb(userid)
                        if (uinfo == null) {
                            if (!needQueryUserList.contains(userid)) {
                                needQueryUserList.add(userid)
                            }
                        }
                    }
                }
                Log.d(className, "societyNotifyItemEntity=${JsonTextUtils.dumpFields(itemEntity)}")
                // The entity is added even when profiles are missing; the loader callback below
                // fills them in later.
                notifyItems.add(itemEntity)
            }
            if (needQueryUserList.size > 0) {
                // Sends one batch load for every uncached id; after it returns, profiles are read
                // again from the cache and not from the result list.
                UserInfoLoader.getInstance().loadUsers(needQueryUserList, object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        LogUtils.d("MessageCenterSocietyActivity OnQueryUserListener, result.size():${result.size}")
                        // Scans every entry in notifyItems, not only this batch, and fills only
                        // change and operator profiles that are still null.
                        notifyItems.forEach {
                            if (it.notifyItem.changeUid > 0 && it.notifyItem.changer_udbi == null) {
                                val cinfo = findUserInDb(it.notifyItem.changeUid.toString())
                                if (cinfo !== null) {
                                    it.notifyItem.changer_udbi = cinfo
                                }
                            }
                            if (it.notifyItem.operatorUid > 0 && it.notifyItem.operator_udbi == null) {
                                val oinfo = findUserInDb(it.notifyItem.operatorUid.toString())
                                if (oinfo !== null) {
                                    it.notifyItem.operator_udbi = oinfo
                                }
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    private fun loadSocietyInfo(society_no: String) {
        // An empty society number sends no request.
        if (!TextUtils.isEmpty(society_no)) {
            HttpUtil.requestSocietyList(this@MessageCenterSocietyActivity, 0, society_no)
        }
    }

    fun onSocietyListLoaded(response: ResponseItem<List<Society>>?) {
        // A null reply, null data or an empty list changes nothing.
        if (response !== null && response.data !== null) {
            if (response.data!!.size > 0) {
                for (society in response.data!!) {
                    // Societies are stored in userList keyed by their society number as userid,
                    // and one already present is not cached again but is still applied to the items.
                    val existing = findUserInList(society.societyNo)
                    if (existing == null) {
                        val localUser = UserInfoLoader.getInstance().cacheSociety(society)
                        userList.add(localUser)
                        updateDataList(localUser)
                    } else {
                        updateDataList(existing)
                    }
                }
            }
        }
    }

    /**
     * Sets the society profile on every item whose societyNo equals the profile's userid, then
     * redraws the whole list.
     */
    private fun updateDataList(uinfo: UserProfile3) {
        LogUtils.d("MessageCenterSocietyActivity updateDataList, societyNo:${uinfo.userid}")
        notifyItems.forEach {
            if (it.notifyItem.societyNo == uinfo.userid) {
                // The first profile applied wins; later calls never overwrite a set society
                // profile.
                if (it.notifyItem.society_udbi == null) {
                    it.notifyItem.society_udbi = uinfo
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun onSocietyLoaded(response: ResponseItem<MySocietyBean>?) {
        // The field is assigned even when the data is null, but the adapter is updated only with a
        // non-null bean.
        society = response?.data
        if (society !== null) {
            adapter?.updateBean(society!!)
        }
    }

    /**
     * 判断用户是否在本地列表中
     * @param accid 用户id
     * @return true表示包含，false表示不包含
     */
    private fun containsUser(accid: String): Boolean {
        var ret = false
        // Scans the whole list without stopping early; accid must parse as a Long, or toLong
        // throws NumberFormatException.
        userList.forEach {
            if (it.userid == accid.toLong()) {
                ret = true
            }
        }
        return ret
    }

    private fun findUserInDb(accid: String): UserProfile3? {
        // Reads only the cache that UserInfoLoader keeps and sends no request, so a miss returns
        // null.
        val ret: UserProfile3? = UserInfoLoader.getInstance().getCachedProfile(accid.toLong())
        if (ret !== null) {
            LogUtils.d("MessageCenterSocietyActivity find lin localdb, userid:${accid}")
        }
        return ret
    }

    /**
     * Checks userList first, then the loader cache; a cache hit is added to userList so the next
     * lookup finds it in the list.
     */
    private fun findSocietyUserDBInfo(society_no: String): UserProfile3? {
        var ret: UserProfile3? = null
        if (containsUser(society_no)) {
            LogUtils.d("MessageCenterSocietyActivity findInLocalSocietyList, return, societyNo:${society_no}")
            ret = findUserInList(society_no)
        } else {
            val cinfo = UserInfoLoader.getInstance().getCachedProfile(society_no.toLong())
            if (cinfo !== null) {
                LogUtils.d("MessageCenterSocietyActivity findSocietyUserDBInfo find in localdb, societyNo:${society_no}")
                ret = cinfo
                userList.add(cinfo)
            }
        }
        return ret
    }

    /**
     * 在本地列表中查找第一个匹配accid的用户信息。
     *
     * @param accid 用户id
     * @return 找到则返回该用户信息，否则返回null
     */
    private fun findUserInList(accid: String): UserProfile3? {
        var ret: UserProfile3? = null

        // Stops at the first match, so if the list holds duplicates, later ones are never
        // returned.
        for (uinfo in userList) {
            if (uinfo.userid == accid.toLong()) {
                ret = uinfo
                break
            }
        }
        return ret
    }

    /**
     * 标记用户为无效，本地列表中没有时新建一条无效记录
     * @param accid 用户id
     */
    fun markUserInvalid(accid: String) {
        var isExist = false
        // Every matching entry is marked, not only the first.
        userList.forEach {
            if (it.userid == accid.toLong()) {
                it.valid = false
                isExist = true
            }
        }
        if (!isExist) {
            val tempUser = UserProfile3()
            tempUser.userid = accid.toLong()
            tempUser.valid = false
            userList.add(tempUser)
        }
    }

    fun onSocietyUpdated(societyNo: String) {
    }

    private fun requestNotifyDetail(item: SocietyNotifyItemEntity) {
        // The second argument, 1 for a single item and 2 for clear all, matches the action values
        // that handleNotifyAction switches on.
        HttpUtil.deleteMessage(this@MessageCenterSocietyActivity, 1, null, 3, 2, item)
    }

    private fun requestClearAll() {
        HttpUtil.deleteMessage(this@MessageCenterSocietyActivity, 2, null, 3, 2)
    }

    private fun requestApply(applyId: Int, operate: Int, position: Int) {
        // Passes the list position and REQUEST_CODE along with the decision.
        HttpUtil.requestApplyDecision(this@MessageCenterSocietyActivity, applyId, operate, position, REQUEST_CODE)
    }

    fun onApplyResult(position: Int, code: Int, message: String?) {
        //根据返回码确定申请状态
        val status: Int
        // 140033 maps to status 1, 140034 to status 2, and any other code to status 3.
        when(code) {
            140033 -> {
                status = 1
            }
            140034 -> {
                status = 2
            }
            else -> {
                status = 3
            }
        }
        //修改status
        for (notifyItem in notifyItems) {
            // The argument named position is compared with applyId, so callers must pass the apply
            // id; only the first matching item is updated.
            if (notifyItem.notifyItem.applyId == position) {
                notifyItem.notifyItem.applyStatus = status
                break
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun updateApplyStatus(status: Int, position: Int) {
        // Uses position as an index into the adapter data, so it must be inside that list.
        adapter?.data?.get(position)?.notifyItem?.applyStatus = status
        adapter?.notifyItemChanged(position)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent and then reloads everything from page 1.
        setIntent(intent)
        refreshData()
    }

    fun handleNotifyAction(action: Int, item: SocietyNotifyItemEntity?) {
        //通知消息页面刷新已读状态
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterFragment::class.java))
        // Action 1 removes one item and reloads page 1 if the list becomes empty; action 2 clears
        // the list and shows the empty view; any other value only posts the events.
        when(action) {
            1 -> {
                if (item !== null) {
                    adapter?.data?.remove(item)
                    adapter?.notifyDataSetChanged()
                    if (adapter?.data?.size == 0) {
                        page = 1
                        loadNotifyPage()
                    }
                }
            }
            2 -> {
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                updateEmptyView()
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Runs when any request ends, so the refresh spinner stops after every reply, not just
        // after list loads.
        binding?.refreshLayout?.finishRefresh()
    }

    fun onNotifyLoaded(response: ResponseItem<SocietyNotifyBean>?) {
        //进入消息中心后，认为消息已读
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterNewFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MessageCenterFragment::class.java))
        EventBus.getDefault().post(MessageNewReadEvent(MainActivity::class.java))
        val notifyBean = response?.data
        // On the first page, totalCount is read through !!, so a reply with null data there
        // throws.
        if (page == 1) {
            totalCount = notifyBean!!.totalCount
            notifyItems.clear()
            appendNotifyItems(notifyBean.list)
            // A new adapter is built on every first-page load, using notifyItems and whatever
            // society is known at that moment.
            val mAdapter = SocietyNotifyAdapter(notifyItems, society)
            adapter = mAdapter
            mAdapter.setOnMyClickListener(object : ItemActionListener<SocietyNotifyItemEntity> {
                override fun onDeleteClick(dataBean: SocietyNotifyItemEntity) {
                    requestNotifyDetail(dataBean)
                }

                override fun onLinkClick(url: String, s: String?) {
                }

                override fun onItemClick(dataBean: SocietyNotifyItemEntity) {
                }

                override fun onItemLongClick(dataBean: SocietyNotifyItemEntity) {
                }
            })
            // Registers the accept and reject buttons so their clicks reach the child click
            // listener below.
            mAdapter.addChildClickViewIds(R.id.tv_request_reject, R.id.tv_request_ok)
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = (adapter as? SocietyNotifyAdapter)?.data?.getOrNull(position)
                item?.let {
                   when(view.id) {
                       R.id.tv_request_ok -> {
                           // Items with msgType 16 vote through requestImpeachVoting with 1 to
                           // accept and 0 to reject; every other item goes through requestApply
                           // with 1 and 2.
                           if (item.notifyItem.msgType == 16) {
                               //社团弹劾，走另一个协议
                                HttpUtil.requestImpeachVoting(this@MessageCenterSocietyActivity, item.notifyItem.applyId.toString(), 1, position)
                           } else {
                               requestApply(item.notifyItem.applyId, 1, position)
                           }
                       }
                       R.id.tv_request_reject -> {
                           if (item.notifyItem.msgType == 16) {
                               //社团弹劾，走另一个协议
                               HttpUtil.requestImpeachVoting(this@MessageCenterSocietyActivity, item.notifyItem.applyId.toString(), 0, position)
                           } else {
                               requestApply(item.notifyItem.applyId, 2, position)
                           }
                       }
                   }
                }
            }
            binding?.recyclerView?.adapter = mAdapter
            updateEmptyView()
        } else {
            // Later pages are appended to notifyItems before the whole list is redrawn.
            appendNotifyItems(notifyBean?.list)
            adapter?.notifyDataSetChanged()
        }
        // Runs after both branches, so the next page index depends on the adapter size after this
        // reply.
        incrementPage()
    }

    companion object {
        /**
         * Passed to requestApplyDecision by requestApply.
         */
        const val REQUEST_CODE: Int = 258
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MessageCenterSocietyActivity::class.java))
        }
    }

    /**
     * On code 0, a status of 0 is stored as 2 and any other status is stored as given, so 1 stays
     * 1. Codes 140754 and 140755 store 3. Any other reply changes no item and only shows a message
     * that is not blank. Position indexes the adapter data directly.
     */
    fun onApplyResponse(item: ResponseItem<SocietyImpeachBean>?, status: Int, position: Int) {

        val notifyItem: NotifyItem?
        if (item !== null && item.code == 0) {
            notifyItem = adapter?.data?.get(position)?.notifyItem
            notifyItem?.applyStatus = if (status == 0) 2 else status
        } else if (item?.code == 140754 || item?.code == 140755) {
            notifyItem = adapter?.data?.get(position)?.notifyItem
            notifyItem?.applyStatus = 3
        } else {
            if (!JsonTextUtils.isBlankOrNull(item?.message)) {
                ToastHelper.showUnusualTip(item?.message)
            }
        }
        adapter?.notifyItemChanged(position)
    }
}
